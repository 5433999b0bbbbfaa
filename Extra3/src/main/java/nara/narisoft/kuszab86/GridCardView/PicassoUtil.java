package nara.narisoft.kuszab86.GridCardView;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.ReplForm;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PicassoUtil extends AndroidNonvisibleComponent implements Component {
	
	
	private ComponentContainer container;
	private Context context;
	private HashMap<String,List<ImageView>> data=new HashMap<>();
	private LruCache memoryCache;
	public DiskLruImageCache mDiskCache;
	private BitmapDrawable bd=null;
	private List<String> antrian=new ArrayList<>();
	private List<ImageView> mListImg=new ArrayList<>();
	public boolean isRepl=false;
	public boolean stChache=false;
	public boolean mFade=false;
	private Image img;
	public BitmapDrawable mNunggu;
	public int mWidth=200;
	public int mHeight=200;
	private Animation mAnimationFIN,mAnimationFOUT;
	private Activity acty;	
	
	/**
	 * Sizes the memory cache at one eighth of the app's memory class; with a memory class of 64
	 * MB, cacheSize is 1024*1024*64/8 = 8,388,608 bytes. The disk cache is named "GroupedList" and
	 * holds 50 MB.
	 */
	public PicassoUtil(ComponentContainer container) {
		super(container.$form());
		this.container=container;

		context=container.$context();
		acty=(Activity)context;		
		if(form instanceof ReplForm){
			isRepl=true;
		}
		
		img=new Image(this.container);
		// Takes the helper Image's view out of any parent so it takes no place in the layout.
		Hapus(img.getView());
		
		int memClass = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		int cacheSize = 1024 * 1024 * memClass / 8;
		
		mDiskCache = new DiskLruImageCache(context, "GroupedList", 50 * 1024 * 1024);
		
		memoryCache = new LruCache(cacheSize);
		
	}
	
	/**
	 * A view with no parent, or with a parent that is not a ViewGroup, throws inside the try, and
	 * the exception is swallowed, so the call does nothing.
	 */
	public void Hapus(View view){
		try{
			if(view!=null){
				((ViewGroup)view.getParent()).removeView(view);
			}
		}catch(Exception e){
		}
	}

	public void ImageLoaded(String path, boolean exist){
		
	}
	
	public void ImageLoadFailed(String path){
		
	}
	
	public void Picture(String tpath, ImageView imgv){
		// Stops an earlier fade on a recycled view before the next load starts.
		imgv.clearAnimation();
		Picture(tpath, imgv, false);
	}
	
	
	public void Picture(String value, ImageView imgv, boolean isNF){
		String rpath=RealPath(value);		
		// Test order matters here too. In the companion a "//" value skips this branch and falls
		// to the "/" branch, loading its resolved external-storage path as a file. A file URI loads
		// its path as a file there too.
		if(value.startsWith("//") && !isRepl){
			Picasso.with(context)
			.load("file:///android_asset/"+rpath)
			.resize(mWidth, mHeight)
			.placeholder(mNunggu)
			.into(imgv);
		}else if(value.startsWith("/") || value.startsWith("file:///")){
			File file=new File(rpath);
			Picture(file, imgv);
		} else{
			// Without stChache, a remote path is loaded each time and never stored.
			if(stChache){
				// The key must match the one putCache writes: String.valueOf(rpath.hashCode()).
				if(!mDiskCache.containsKey(String.valueOf(rpath.hashCode()))){
					Picture(imgv, rpath, true);
				}else{
					getCache(rpath,imgv);
					
				}
			}else{
				Picture(imgv, rpath, false);
			}
				
		}
	}
	
	public void Picture(final ImageView imgv,final String rpath,final boolean put){
		
		// An empty path (a card with no picture) loads nothing and shows the placeholder.
		Picasso.with(context)
		.load("".equals(rpath) ? null : rpath)
		.placeholder(mNunggu)
		.resize(mWidth, mHeight)
		.into(imgv, new Callback() {
				@Override
				public void onSuccess() {
					// Only the load that missed the cache stores its result. A failed load stores
					// nothing and keeps the placeholder.
					if(put){
						putCache(rpath, imgv);
					}
					if(mFade){
						Fadein(imgv);
					}
				}

				@Override
				public void onError() {
					
				}
			});
		
	}
	
	// Shows the cached drawable as the placeholder of a load that is not meant to succeed
	public void Picture(final RoundedDrawable path, final ImageView imgv){
		Picasso.with(context)
		.load("nulll")
		.resize(mWidth, mHeight)
		.placeholder(path)
		.into(imgv);
		
	}
	
	public void Picture(File file, ImageView imgv){
		Picasso.with(context)
		.load(file)
		.resize(mWidth, mHeight)
		.placeholder(mNunggu)
		.into(imgv);
		
	}
	public void Fadein(View view){
		// The animation comes from the app's "fadein" anim resource, looked up by name, and is
		// loaded once and reused.
		if(mAnimationFIN==null){
			mAnimationFIN = AnimationUtils.loadAnimation(view.getContext(), view.getContext().getResources()
					.getIdentifier("fadein", "anim", view.getContext().getPackageName()));
		}
		view.startAnimation(mAnimationFIN);
	}
	
	public void Fadeout(View view){
		if(mAnimationFOUT==null){
			// Looked up and cached in the same way as Fadein, but from the "fadeout" resource.
			mAnimationFOUT = AnimationUtils.loadAnimation(view.getContext(), view.getContext().getResources()
					.getIdentifier("fadeout", "anim", view.getContext().getPackageName()));
		}
		view.startAnimation(mAnimationFOUT);
	}
	
	private void getCache(final String path,final ImageView imgv){
		acty.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reads the drawable on the UI thread and shows it through the placeholder-only
				// load.
				RoundedDrawable cacheBmp=mDiskCache.getObject(String.valueOf(path.hashCode()));
				Picture(cacheBmp, imgv);
			}
		});
	}
		
	private void putCache(final String path, final ImageView imgv){
		acty.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Stores whatever the view holds when this runs; from onSuccess that is the image
				// Picasso just set.
				mDiskCache.putObject(String.valueOf(path.hashCode()), imgv.getDrawable());
			}
		});
	}
	
	/**
	 * Builds the placeholder bitmap. It returns null for a missing file, for an asset that fails
	 * to open or decode, and for any path that starts with neither "//" nor "/".
	 */
	public static Bitmap Drawing(Context context, String path,String rpath,boolean isRepl){
		Bitmap bmBg=null;
		Environment.getExternalStorageDirectory();
		if(path.startsWith("//")){
			if(isRepl){
				File mfile=new File(rpath);
				bmBg=!mfile.exists() ? null : BitmapFactory.decodeFile(rpath);	
			}else{
				try (InputStream inst=context.getAssets().open(rpath)) {
					bmBg=BitmapFactory.decodeStream(inst);
				} catch (Throwable e) {
					bmBg=null;
				}
			}
		}else if(path.startsWith("/")){
			File mfile=new File(rpath);
			bmBg=!mfile.exists() ? null : BitmapFactory.decodeFile(rpath);	
		}
		return bmBg;
	}
	
	public void clearCache(){
		if(mDiskCache==null){
			return;
		}
		mDiskCache.clearCache();
                // Opens a fresh cache under the same name and size, so later lookups and stores
                // keep working after a clear.
                mDiskCache =new DiskLruImageCache(context,"GroupedList",50 * 1024 * 1024);
	}
	
	public void remove(String key){
		if(mDiskCache==null){
			return;
		}
		// key is already the disk key: the decimal hashCode of the path, as putCache stores it.
		mDiskCache.remove(key);
	}
	
	public void mLoading(String val){
		// Calls Drawing with the value's resolved path, so the placeholder follows the same prefix
		// rules as Picture.
		mNunggu=new BitmapDrawable(Drawing(context, val, RealPath(val), isRepl));
	}
	
	public String RealPath(String fileName){
		File sd=Environment.getExternalStorageDirectory();		
		String RealPath="";
		if(fileName.startsWith("file:///")){
			RealPath=fileName.substring(7);			
		}
		//---------------------------------------------Mencari lokasi directory asset--------------------------------------------------------------------------------
		else if (fileName.startsWith("//")) {
				fileName = fileName.substring(2);
					if(isRepl){
						RealPath = Environment.getExternalStorageDirectory().getPath() + "/AppInventor/assets/"+ fileName;						
					}else{
						RealPath = fileName;
					}
		}
		//----------------------------------------------------------Mencari lokasi directory file-----------------------------------------------------------------------
		else if (fileName.startsWith("/")) {
			// "/x.png" becomes the external storage directory followed by "/x.png".
			RealPath = sd+fileName;
		}				
		//-----------------------------------------------------Mencari lokasi directory bagi yang langsung menggunakan web url---------------------------------------------
		else{
			RealPath=fileName;
		}
		return RealPath;
	}
}
