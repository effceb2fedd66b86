package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 　透明效果图片类
 */
public class FadingImage {
	
	private Image fadingImage; // 透明效果图片
	private int[] fadingRGB;   // 透明效果图片的所对应的RGB数组
	private Graphics fadingGraphics;
	
	private boolean needLoop;   // 是否循环变化
	private int lowAlpha;    	// Alpha的最低值
	private int highAlpha;   	// Alpha的最高值
	private int nowAlpha;		// 当前Alpha值
	private int incAlpha;		// Alpha增加值

	/**
	 * 初始化一些资源
	 */
	private void createFadingImage(String rawImage,boolean needLoop, int lowAlpha,
			int highAlpha, int startAlpha, int incAlpha) {
		
		Image img = null;
		try {
			img = Tools.createImage(rawImage);
		} catch (Exception e) {
			System.out.println("Can't create rawImage");
		}
		
		// If image loading failed, img is still null and this line throws.
		fadingRGB = new int[img.getWidth() * img.getHeight()];
		img.getRGB(fadingRGB, 0, img.getWidth(), 0, 0, img.getWidth(), img
				.getHeight());
		
		fadingImage = Image.createImage(img.getWidth(), img.getHeight());
		fadingGraphics = fadingImage.getGraphics();
		img = null;
		// Only pixel data and a blank canvas are kept; the source image is released.
		System.gc();
		
		this.needLoop = needLoop;
		this.lowAlpha = lowAlpha;
		this.highAlpha = highAlpha;
		this.nowAlpha = startAlpha;
		this.incAlpha = incAlpha;
	}

	/**
	 * 　初始化
	 * @param rawImage 原图
	 * @param needLoop 是否循环变化
	 */
	public FadingImage(String rawImage,boolean needLoop) {
		this.createFadingImage(rawImage, needLoop, 0, 255, 0, 20);
	}
	
	/**
	 * 	初始化
	 * @param rawImage 原图
	 * @param needLoop 是否循环
	 * @param Alpha 渐变速度
	 */
	public FadingImage(String rawImage,boolean needLoop,int Alpha) {
		// A negative step starts fully opaque and fades out; a positive one starts transparent and
		// fades in.
		if (Alpha>0) {
			this.createFadingImage(rawImage, needLoop, 0, 255, 0, Alpha);
		} else {
			this.createFadingImage(rawImage, needLoop, 0, 255, 255, Alpha);
		}
	}
	
	/**
	 * 	渐变
	 */
	public void fading() {
		// 增加(或减少)Alpha值
		nowAlpha += incAlpha;

		// 判断当前Alpha的值是否已到达上限(或下限)
		if (nowAlpha >= highAlpha) {
			// Without looping, the limit is drawn once and then the fade ends.
			boolean drawn = nowAlpha - incAlpha == highAlpha;
			nowAlpha = highAlpha;
			// 判断是否需要循环变化
			if (needLoop) {
				// 反转Alpha的变化方向
				incAlpha = -1 * incAlpha;
			} else if (drawn) {
				// 不需要循环,直接返回
				return;
			}
		} else if (nowAlpha <= lowAlpha) {
			boolean drawn = nowAlpha - incAlpha == lowAlpha;
			nowAlpha = lowAlpha;
			// 判断是否需要循环变化
			if (needLoop) {
				// 反转Alpha的变化方向
				incAlpha = -1 * incAlpha;
			} else if (drawn) {
				// 不需要循环,直接返回
				return;
			}
		}

		// 设置ALPHA值
		blend(nowAlpha);

		// 画出透明效果
		fadingGraphics.setColor(0xFFFFFF);
		// Clears to white before drawing with alpha, so translucent pixels blend over white, not
		// over the last frame.
		fadingGraphics.fillRect(0, 0, fadingImage.getWidth(), fadingImage
				.getHeight());
		fadingGraphics.drawRGB(fadingRGB, 0, fadingImage.getWidth(), 0, 0,
				fadingImage.getWidth(), fadingImage.getHeight(), true);
	}
	
	/**
	 * 	绘制透明效果图片
	 * @param g 画笔
	 */
	public void draw(Graphics g) {
		g.drawImage(fadingImage, 0, 0, 0);
	}

	/**
	 * 设置ALPHA值
	 * 
	 * @param alpha
	 *            Alpha的值
	 * @param transparentColor1
	 *            其中一个透明颜色
	 * @param transparentColor2
	 *            其中一个透明颜色
	 */
	private void blend(int alpha, int transparentColor1, int transparentColor2) {
		int j = fadingRGB.length;
		for (int i = 0; i < j; i++) {
			// Alpha 0 or below leaves pixels fully transparent unless they match a given colour.
			int i_alpha = 0x00;
			// 就模式为00RRGGBB红绿蓝的值取出来
			int temp = (fadingRGB[i] & 0xFFFFFF);

			if (transparentColor1 == temp) {
				i_alpha = 0x00;
			} else if (transparentColor2 == temp) {
				i_alpha = 0xFF;
			} else if (alpha > 0x00) {
				// 对每个像素的Alpha值赋值
				i_alpha = alpha;
			}

			// 设置ALPHA,变成AARRGGBB
			fadingRGB[i] = (temp + (i_alpha << 24));
		}

	}

	private void blend(int alpha) {
		// -1 never equals a 24-bit masked colour, so no pixel is forced transparent or opaque.
		blend(alpha, -1, -1);
	}
}
