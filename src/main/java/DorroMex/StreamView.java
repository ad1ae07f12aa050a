/*
 * Draws frames onto a SurfaceView and places each one according to a display mode. The surface
 * callbacks record whether the surface exists and what size it is, and each draw method returns at
 * once while it does not exist. A draw locks the holder's canvas, gets a target rectangle from
 * destRect using dispWidth and dispHeight, fills the background, draws, and posts the canvas in a
 * finally block. setSurfaceSize and the draw paths lock the holder, so a size change cannot land
 * in the middle of a frame.
 */
package DorroMex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 显示视频帧图像矩形
 */

public class StreamView extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * destRect checks only these four values.
	 */
	public static final int SIZE_STANDARD 	= 1;	// 保持视频帧原始大小显示
    public static final int SIZE_BEST_FIT 	= 4;	// 保持原始宽高比，以适合SurfaceView的分辨率
    public static final int SIZE_FULLSCREEN = 8;	// 拉伸到整个宽度， 宽高比可能改变。
    public static final int SIZE_CUSTOM 	= 9;	// 自定义大小
    
    private SurfaceHolder mSurfaceHolder;
	private int dispWidth, dispHeight;	//显示区域的宽度、高度
	private int displayMode;	//显示模式	
	private boolean surfaceDone = false;
	Bitmap bm=null;
	BitmapFactory.Options opts;

    private int xMove;
    private int yMove;
    private boolean canDrag;
    private int bmWidth;
    private int bmHeight;
    private float oldLineDistance;
    private float rate;
    private float oldRate;
    private boolean isFirst;
    private int offsetX;
    private int offsetY;
    
	public StreamView(Context context) {
		super(context);
		opts =new BitmapFactory.Options();
		this.rate = 1.0f;
		this.oldRate = 1.0f;
		this.isFirst = true;
		this.offsetX = 0;
		this.offsetY = 0;
		init(context);
	}
	
	public StreamView(Context context, AttributeSet attrs) {
		super(context, attrs);
		opts =new BitmapFactory.Options();
		this.rate = 1.0f;
		this.oldRate = 1.0f;
		this.isFirst = true;
		this.offsetX = 0;
		this.offsetY = 0;
		init(context);
	}
	
	private void init(Context context) {
		mSurfaceHolder = getHolder(); 
		mSurfaceHolder.addCallback(this);
	    setFocusable(true);
	    displayMode = SIZE_STANDARD; 
	    // The view is not laid out yet, so these are 0 until surfaceChanged passes the real size.
	    dispWidth = this.getWidth();
	    dispHeight = this.getHeight();
	    
	    xMove = 0;
        yMove = 0;
        
        canDrag = false;
        
        bmWidth = 0;
        bmHeight = 0;
	}

	/**
     * 将bitmap显示到屏幕。
     * @param bm：要显示的bitmap。
     */
	public void DisoplayBitmapToScreen(Bitmap bm) {
		Canvas c = null;
		Paint paint = new Paint();
		if (bm == null)
			return;
		// Before surfaceCreated or after surfaceDestroyed the canvas cannot be locked, so the
		// frame is dropped.
		if (!surfaceDone) {
			return;
		}

		try {
			// lockCanvas can return null, so finally unlocks and posts only a canvas that was
			// really obtained.
			c = mSurfaceHolder.lockCanvas();
			// Holding the holder lock keeps setSurfaceSize from changing the display size while
			// destRect reads it.
			synchronized (mSurfaceHolder) {
				try{	
					this.bm = bm;
					if(this.bm != null) {
						synchronized(this.bm) {
							Rect dest = destRect(this.bm.getWidth(), this.bm.getHeight());
							c.drawColor(Color.rgb(0, 0, 0));
							//根据缩放比例，在drawBitmap前需要将画布缩放。
							this.bmWidth = (int) (this.bm.getWidth() * this.rate);//得到缩放的宽度
			                this.bmHeight = (int) (this.bm.getHeight() * this.rate);//得到缩放的高度
			                if (displayMode == SIZE_CUSTOM) { //如果显示模式为自定义模式
			                	// Rotating 90 degrees clockwise about the origin moves drawing to
			                	// negative x, and translating by -dispWidth on the rotated y axis
			                	// brings it back on screen; destRect swaps width and height for
			                	// this mode to match.
			                	c.rotate(90);				  //将画布旋转90度，实现横屏显示
			                	c.translate(0, -dispWidth);//将画布平移回可见区域
			                }else {
			                	// rate is private and set only to 1.0 in the constructors, so this
			                	// scale leaves the canvas as it is.
			                	c.scale(this.rate,this.rate, this.bm.getWidth(), this.bm.getHeight());//按照缩放系数进行图片缩放
							}
							c.drawBitmap(this.bm, null, dest, paint);
						}
					}
				}
				catch (Exception e)
				{

				}
			}
		} finally {
			if (c != null) {
				mSurfaceHolder.unlockCanvasAndPost(c);
			}
		}
	}

	/**
     * 将视频帧显示到屏幕。
     * @param buf：要显示的数据缓冲区。
     * @param size：数据的大小。
     */
	public void DisoplayVideoFrame(byte[] buf, int size) {
		Canvas c = null;
		Paint paint = new Paint();

		if (!surfaceDone) {
			return;
		}
 		
		try {
			c = mSurfaceHolder.lockCanvas();
			synchronized (mSurfaceHolder) {
				try{	
					
					bm = null;
					opts.inSampleSize=1;
					
					// inSampleSize 1 decodes at full resolution; if decoding fails and returns
					// null, the next line throws, the empty catch skips the frame, and finally
					// still posts the canvas.
					bm = BitmapFactory.decodeByteArray(buf, 0, size, opts);
					Rect dest = destRect(bm.getWidth(), bm.getHeight());
					c.drawColor(Color.BLUE);
					c.drawBitmap(bm, null, dest, paint);
				}
				catch (Exception e)
				{

				}
			}
		} finally {
			if (c != null) {
				mSurfaceHolder.unlockCanvasAndPost(c);
			}
		}

		
	}
	
    /**
     * Returns where the bitmap goes on the canvas for the current mode, measured against the size
     * set by setSurfaceSize.
     */
    private Rect destRect(int bmw, int bmh) {
    	Rect rect = null;
    	int tempx;
    	int tempy;
		if (displayMode == SIZE_STANDARD) {
			// Centers the bitmap at its own size; a 640x480 frame on a 1080x1920 display gives the
			// rectangle (220, 720, 860, 1200).
			tempx = (dispWidth/2 - bmw/2);
			tempy = (dispHeight/2 - bmh/2);
			rect = new Rect(tempx, tempy, bmw + tempx, bmh + tempy);
		}
		else if (displayMode == SIZE_BEST_FIT ) {
			// 取宽、高两个方向中较小的缩放比例
			float scale = (float) dispWidth / (float) bmw;
			float scaleH = (float) dispHeight / (float) bmh;
			// Keeps the smaller ratio so the whole frame fits; 640x480 on 1080x1920 gives 1.6875
			// against 4, so the frame becomes 1080x810 with its top at 555.
			if (!(scale - scaleH < 0))
			{
				scale = scaleH;
			}
			bmw = (int) (bmw * scale);
			bmh = (int) (scale * bmh);
			tempx = (int) (dispWidth/2 - bmw/2);
			tempy = (int) (dispHeight/2 - bmh/2);
			rect = new Rect(tempx, tempy, bmw + tempx, bmh + tempy);
		}
		else if (displayMode == SIZE_FULLSCREEN) {
			rect = new Rect(0, 0, dispWidth, dispHeight);
		}
		else if(displayMode == SIZE_CUSTOM) {
			// Width and height are swapped because the custom draw path rotates the canvas 90
			// degrees first.
			rect = new Rect(0, 0, dispHeight, dispWidth);
		}
		return rect;
    }
    
	/**
	 * 获取显示的模式
	 * @return 显示的模式
	 */
	public int getDisplayMode() {
		return displayMode;
	}

	/**
	 * 设置显示的模式
	 * @param displayMode ：表示显示的模式
	 *        SIZE_STANDARD 	：保持视频帧原始大小显示
	 *        SIZE_BEST_FIT 	：保持原始宽高比，以适合SurfaceView的分辨率
	 *        SIZE_FULLSCREEN 	：拉伸到整个宽度， 宽高比可能改变。
	 *        SIZE_CUSTOM		：自定义大小
	 * @return 无返回值
	 */
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	/**
	 * 设置显示视频帧的区域宽、高
	 * @param width ：宽度值
	 * @param height：高度值
	 * @return 无返回值
	 */
	public void setSurfaceSize(int width, int height) {
		// This is the same lock the draw methods take, so a frame never sees a half-updated size.
		synchronized(mSurfaceHolder) {
			dispWidth = width;
			dispHeight = height;
		}
	}
	
	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int)
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		setSurfaceSize(width, height);
	}
	
	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Drawing is allowed only from here until surfaceDestroyed clears the flag.
		surfaceDone = true;
	}
	
	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceDone = false;
	}
	
	/**
	 * Paints the surface black, following the same lock, draw and post steps as the frame draws.
	 */
	public void StreamView_ClearScreen(){
		Canvas c = null;
		Paint paint = new Paint();
		
		if (!surfaceDone) {
			return;
		}
 		
		try {
			c = mSurfaceHolder.lockCanvas();
			synchronized (mSurfaceHolder) {
				try{	
					Rect dest = destRect(dispWidth, dispHeight);
					c.drawColor(Color.rgb(0, 0, 0));
					c.drawBitmap(null, null, dest, paint);
				}
				catch (Exception e)
				{

				}
			}
		} finally {
			if (c != null) {
				mSurfaceHolder.unlockCanvasAndPost(c);
			}
		}
	}
}
