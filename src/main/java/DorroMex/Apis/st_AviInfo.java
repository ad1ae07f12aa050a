package DorroMex.Apis;

/**
 * 回放文件的文件信息。
 *
 */
public class st_AviInfo{
		/**
		 * 当前文件指针指向帧所在文件的地址。
		 */
		public long curFrameAddress;
		/**
		 * 此帧是当前文件的第几帧。
		 */
		public int curFrameIdx;
		/**
		 * 视频总帧数。
		 */
		public int totalframe;
		/**
		 * 图像高度。
		 */
		public int height;	//frame height
		/**
		 * 图像宽度。
		 */
		public int width;	//frame width
		/**
		 * 帧率。
		 */
		public int fps;
		/**
		 * 视频图像格式。
		 */
		public String format="";
		/**
		 * 当前视频帧尺寸。
		 */
		public int curFrameSize;
}
