/*
 * Tests how GridCardView's picture loader, grid.picasso, fetches card pictures from files, file
 * URIs and the web, shows placeholders, fades them in and caches them on storage. A local HTTP
 * server answers every path with the same 30×40 blue PNG, counts requests per path in downloads,
 * and holds any path starting with "/slow" until the latch slow is released. Files are written
 * under the emulated external storage and named with a leading "/". Pictures are handed back to
 * the main thread asynchronously, so tests loop on waitFor until loaded() sees a bitmap wider than
 * any source picture, one resized to the card. Cards come from GridCardViewTest.behindCheck and
 * items.
 */
package nara.narisoft.kuszab86.GridCardView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static recording.RecordingForm.idle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.appinventor.components.runtime.VerticalArrangement;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import recording.RecordingForm;

@RunWith(RobolectricTestRunner.class)
public class GridPicturesTest {
    /**
     * Requests are handled on server threads while the test reads this map, hence a concurrent
     * map.
     */
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final CountDownLatch slow = new CountDownLatch(1);
    private HttpServer server;
    private GridCardView grid;
    private VerticalArrangement arrangement;
    private ListView list;

    @Before
    public void setUp() throws IOException {
        // Port 0 makes the system pick a free port; web() reads the real one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            downloads.merge(path, 1, Integer::sum);
            try {
                if (path.startsWith("/slow")) {
                    // A slow request blocks until the test or tearDown counts the latch down.
                    slow.await();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Every path gets the same 30×40 picture, so only the request counts tell the paths
            // apart.
            byte[] png = png(30, 40, Color.BLUE);
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
        RecordingForm form = RecordingForm.start();
        arrangement = new VerticalArrangement(form);
        arrangement.Width(-2);
        arrangement.Height(-2);
        grid = new GridCardView(form);
    }

    @After
    public void tearDown() {
        // Releasing the latch first lets any held request finish before the server stops.
        slow.countDown();
        server.stop(0);
    }

    private String web(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    private static byte[] png(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A picture file at this path under external storage, as a user gives it: "/pics/a.png". */
    private static String file(String path, Color color) throws IOException {
        // The file lives under external storage; the returned "/pics/..." form is what RealPath
        // later maps back to that place.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), png(40, 30, color));
        return "/" + path;
    }

    private void start(String... pictures) throws Exception {
        // Only the first start builds the list; a second start in the same test reuses it, and the
        // rows it finds.
        if (list == null) {
            list = GridCardViewTest.behindCheck(grid, arrangement);
        }
        grid.Start(GridCardViewTest.items(pictures.length, pictures));
        idle();
    }

    private ImageView picture(int index) {
        GridCardView.CustomAdapter adapter = (GridCardView.CustomAdapter) list.getAdapter();
        // Reads card index in the first visible row; every test here has at most two pictures, so
        // one row.
        return adapter.listOfcav.get(adapter.listOfcv.indexOf(list.getChildAt(0))).lstCard.get(index).rImage;
    }

    /** Picasso hands its results to the main thread with a delay: run the clock until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock, because the downloads run on real threads that the fake
        // clock does not drive.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives background threads time to deliver between clock steps.
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean loaded(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A RoundedDrawable is what a cache hit gives, and the ImageLoading picture is only 40
        // wide, so neither counts as loaded.
        return drawable instanceof BitmapDrawable && !(drawable instanceof RoundedDrawable)
                && ((BitmapDrawable) drawable).getBitmap().getWidth() > 40;
    }

    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void picturesLoadFromAFileAndTheWebSizedToTheCard() throws Exception {
        start(file("pics/a.png", Color.RED), web("b.png"));
        waitFor(() -> loaded(picture(0)) && loaded(picture(1)));
        // Two pictures fill the default two columns, so each card is half the list's width.
        int column = list.getWidth() / 2;
        for (ImageView view : new ImageView[] {picture(0), picture(1)}) {
            // Both pictures are expected square at the column width, although the sources are
            // 40×30 and 30×40.
            assertEquals(column, bitmap(view).getWidth());
            assertEquals(column, bitmap(view).getHeight());
        }
    }

    @Test
    public void aFileUriLoadsItsFileAndAnEmptyPathNoPicture() throws Exception {
        start("file://" + Environment.getExternalStorageDirectory() + file("pics/g.png", Color.GREEN), "");
        waitFor(() -> loaded(picture(0)));
        assertNull(picture(1).getDrawable());
    }

    @Test
    public void imageLoadingIsShownWhileThePictureLoads() throws Exception {
        grid.ImageLoading(file("pics/wait.png", Color.GRAY));
        // Both pictures are held by the server, so the placeholder is still showing when the
        // asserts run.
        start(web("slow1.png"), web("slow2.png"));
        assertSame(grid.picasso.mNunggu, picture(0).getDrawable());
        assertSame(grid.picasso.mNunggu, picture(1).getDrawable());
        // The placeholder is the gray file given to ImageLoading: Color.GRAY is 128, 128, 128.
        assertEquals(0xFF808080, ((BitmapDrawable) grid.picasso.mNunggu).getBitmap().getPixel(5, 5));
        // Releasing the latch lets both held downloads finish.
        slow.countDown();
        waitFor(() -> loaded(picture(0)) && loaded(picture(1)));
    }

    @Test
    public void fadeImageFadesLoadedPicturesIn() throws Exception {
        grid.FadeImage(true);
        start(web("c.png"), web("d.png"));
        ShadowChoreographer.setPaused(true); // frames only as the clock runs, so the fade is still on
        waitFor(() -> loaded(picture(0)) && loaded(picture(1)));
        for (ImageView view : new ImageView[] {picture(0), picture(1)}) {
            Animation fade = view.getAnimation();
            assertTrue(fade instanceof AlphaAnimation);
            assertEquals(400, fade.getDuration()); // res/anim/fadein.xml
        }
    }

    @Test
    public void storageCacheServesTheNextLoadAndClearsByPath() throws Exception {
        grid.UseChachetoStorage(true);
        String e = web("e.png");
        String f = web("f.png");
        start(e, f);
        waitFor(() -> loaded(picture(0)) && loaded(picture(1)));
        // Cache keys are the decimal hash code of the picture's URL.
        String keyE = String.valueOf(e.hashCode());
        String keyF = String.valueOf(f.hashCode());
        assertTrue(grid.picasso.mDiskCache.containsKey(keyE) && grid.picasso.mDiskCache.containsKey(keyF));

        start(e, f);
        // The second start shows the pictures at once, without waiting, as RoundedDrawable from
        // the cache.
        assertTrue(picture(0).getDrawable() instanceof RoundedDrawable);
        assertTrue(picture(1).getDrawable() instanceof RoundedDrawable);
        // Each URL was downloaded only once over both starts.
        assertEquals(Integer.valueOf(1), downloads.get("/e.png"));
        assertEquals(Integer.valueOf(1), downloads.get("/f.png"));

        // Clearing by URL removes only that entry; ClearChache then removes the rest.
        grid.ClearSpecifiedChache(e);
        assertFalse(grid.picasso.mDiskCache.containsKey(keyE));
        assertTrue(grid.picasso.mDiskCache.containsKey(keyF));
        grid.ClearChache();
        assertFalse(grid.picasso.mDiskCache.containsKey(keyF));
    }

    @Test
    public void realPathReadsFourForms() {
        String sd = Environment.getExternalStorageDirectory().toString();
        assertEquals("/data/a.png", grid.picasso.RealPath("file:///data/a.png"));
        assertEquals("a.png", grid.picasso.RealPath("//a.png"));
        assertEquals(sd + "/pics/a.png", grid.picasso.RealPath("/pics/a.png"));
        assertEquals("http://host/a.png", grid.picasso.RealPath("http://host/a.png"));
    }

    @Test
    public void diskCacheKeepsTheRecentlyUsedWithinItsLimit() throws Exception {
        android.content.Context context = grid.context;
        Drawable[] pictures = new Drawable[3];
        long bytes = 0;
        for (int i = 0; i < pictures.length; i++) {
            // Different red values make three different pictures.
            byte[] png = png(20, 20, new Color(80 * i, 0, 0));
            pictures[i] = new BitmapDrawable(context.getResources(), android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((BitmapDrawable) pictures[i]).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            bytes += out.size();
        }
        // The limit is one byte short of the three pictures' PNG sizes added up, so the third put
        // must evict an entry.
        DiskLruImageCache cache = new DiskLruImageCache(context, "rules", bytes - 1);
        cache.putObject("a", pictures[0]);
        cache.putObject("b", pictures[1]);
        assertEquals(20, cache.getObject("a").getBitmap().getWidth()); // a is now the most recent
        cache.putObject("c", pictures[2]);
        assertTrue(cache.containsKey("a"));
        // Reading a made b the least recently used, so b is the one evicted.
        assertFalse(cache.containsKey("b"));
        assertTrue(cache.containsKey("c"));
        cache.remove("c");
        assertFalse(cache.containsKey("c"));
        // A removed key gives null from getObject.
        assertNull(cache.getObject("c"));
    }
}
