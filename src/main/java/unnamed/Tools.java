/*
 * Central static helper for a MIDP game. It loads and caches PNG images by numeric id, recolours
 * palette PNGs, and keeps a fixed-size display list of shapes, strings and image regions to be
 * drawn later. Callers queue drawables through the addObject overloads, which cull against a
 * 240x320 view offset by GameMap.setOffX and setOffY. Each item's fields go into a slot of
 * parallel arrays, and setIndex records that slot in drawObj. Rendering passes a slot index to
 * drawMe, which dispatches on the type; images go through drawClipImage, which resolves the id to
 * a main, map-group or transformed image. Collision tests and small bit and byte helpers complete
 * the class.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * All members are static, so the image caches and the display list are one shared state for every
 * caller.
 */
public final class Tools
{
	//图层
	static final short LAYER_INTERFACE = 500;	//界面位于500层
	static final byte LAYER_ROLE = 21;
	static final byte LAYER_MAP = 10;


	/**
	 * Ids at or above this value address map image groups rather than FILESNAME; getImageFromGroup
	 * uses id/200 as the group and id%200 as the image.
	 */
	public static final int MAP_START = 200; //地图起始编号
	/**
	 * File names under /images without the .png suffix; the position of each name is its IMG_ id,
	 * so this list and the constants below must stay in the same order. The last four entries
	 * repeat role and role2, giving ids 97..100 their own slots in imgs and buff that hold the
	 * same files as IMG_ROLE and IMG_ROLE2.
	 */
	public static final String[] FILESNAME = {
"aim","arrow","ashcan","audience",
"audience2","back","banana", "basket",
"basketball","boomEff","box","bu",
"button","car","carcase","case", 
"chair",  "charact", "choose", "chosemenu", 
"court", "courtbg","cp","danceball",
"dancebox","danceeff","eff2","eletricity",
"eletricity2","falg", "fightEff","fire",
"hair", "head","heart","hitEff",
"hun", "interface","item","item2Eff",
"item3Eff","laji","loading","logo1",
"logo2","map","menubg","menubg2",
"menubg3","menubg4", "name","namechoose",
"nosmoking","number1","number2","number4",
"open","pictrue","pictrue4","picture2",
"picture3","power","powerBg",
"qicao","qicao1","questionBG","questionTime",
"roadblock", "role","role2","roleArrow","rolename","roleTag",
"rotateball","rotateballbox","rotateballselect","round",
"scorebox", "shardow","shop","shopbox",
"skill1Eff","skill4eff","skillEff3", "skillEff4", 
"stat","superman", "team","teamName",
"threepshorteff","timebox","tnt","tortoise",
"ui","vs", "wall","wire",
"role","role2",
"role","role2"
};
    /**
     * Each constant is the index of its file in FILESNAME, which has 101 entries, so ids run
     * 0..100.
     */
    public static final byte IMG_AIM = 0;
    public static final byte IMG_ARROW = 1;
    public static final byte IMG_ASHCAN = 2;
    public static final byte IMG_AUDIENCE = 3;
    public static final byte IMG_AUDIENCE2 = 4;
    public static final byte IMG_BACK = 5;
    public static final byte IMG_BANANA = 6;
    public static final byte IMG_BASKET = 7;
    public static final byte IMG_BASKETBALL = 8;
    public static final byte IMG_BOOMEFF = 9;
    public static final byte IMG_BOX = 10;
    public static final byte IMG_BU = 11;	
    public static final byte IMG_BUTTON = 12;
    public static final byte IMG_CAR = 13;
    public static final byte IMG_CARCASE = 14;
    public static final byte IMG_CASE = 15;
    public static final byte IMG_CHAIR = 16;
    public static final byte IMG_CHARACT = 17;
    public static final byte IMG_CHOOSE = 18;
    public static final byte IMG_CHOSEMENU = 19;
    public static final byte IMG_COURT = 20;
    public static final byte IMG_COURTBG = 21;
    public static final byte IMG_CP = 22;
    public static final byte IMG_DANCEBALL = 23;
    public static final byte IMG_DANCEBOX = 24;
    public static final byte IMG_DANCEEFF = 25;
    public static final byte IMG_EFF2 = 26;
    public static final byte IMG_ELETRICITY = 27;
    public static final byte IMG_ELETRICITY2 = 28;
    public static final byte IMG_FALG = 29;
    public static final byte IMG_FIGHTEFF = 30;
    public static final byte IMG_FIRE = 31;
    public static final byte IMG_HAIR = 32;
    public static final byte IMG_HEAD = 33;
    public static final byte IMG_HEART = 34;
    public static final byte IMG_HITEFF = 35;
    public static final byte IMG_HUN = 36;
    public static final byte IMG_INTERFACE = 37;
    public static final byte IMG_ITEM = 38;
    public static final byte IMG_ITEM2EFF = 39;
    public static final byte IMG_ITEM3EFF = 40;
    public static final byte IMG_LAJI = 41;
    public static final byte IMG_LOADING = 42;	
    public static final byte IMG_LOGO1 = 43;
    public static final byte IMG_LOGO2 = 44;

    public static final byte IMG_MAP = 45;
    public static final byte IMG_MENUBG = 46;
    public static final byte IMG_MENUBG2 = 47;
    public static final byte IMG_MENUBG3 = 48;
    public static final byte IMG_MENUBG4 = 49;	
    public static final byte IMG_NAME = 50;
    public static final byte IMG_NAMECHOOSE = 51;
    public static final byte IMG_NOSMOKING = 52;
    public static final byte IMG_NUMBER1 = 53;
    public static final byte IMG_NUMBER2 = 54;
    public static final byte IMG_NUMBER4 = 55;
    public static final byte IMG_OPEN = 56;
    public static final byte IMG_PICTRUE = 57;
    public static final byte IMG_PICTRUE4 = 58;
    public static final byte IMG_PICTURE2 = 59;
    public static final byte IMG_PICTURE3 = 60;
    public static final byte IMG_POWER = 61;	
    public static final byte IMG_POWERBG = 62;
    public static final byte IMG_QICAO = 63;
    public static final byte IMG_QICAO1 = 64;
    public static final byte IMG_QUESTIONBG = 65;
    public static final byte IMG_QUESTIONTIME = 66;
    public static final byte IMG_ROADBLOCK = 67;
    public static final byte IMG_ROLE = 68;
    public static final byte IMG_ROLE2 = 69;
    public static final byte IMG_ROLEARROW = 70;
    public static final byte IMG_ROLENAME = 71;
    public static final byte IMG_ROLETAG = 72;
    public static final byte IMG_ROTATEBALL = 73;
    public static final byte IMG_ROTATEBALLBOX = 74;
    public static final byte IMG_ROTATEBALLSELECT = 75;
    public static final byte IMG_ROUND = 76;
    public static final byte IMG_SCOREBOX = 77;	
    public static final byte IMG_SHARDOW = 78;
    public static final byte IMG_SHOP = 79;
    public static final byte IMG_SHOPBOX = 80;
    public static final byte IMG_SKILL1EFF = 81;
    public static final byte IMG_SKILL4EFF = 82;
    public static final byte IMG_SKILLEFF3 = 83;
    public static final byte IMG_SKILLEFF4 = 84;
    public static final byte IMG_STAT = 85;
    public static final byte IMG_SUPERMAN = 86;
    public static final byte IMG_TEAM = 87;
    public static final byte IMG_TEAMNAME = 88;	
    public static final byte IMG_THREEPSHORTEFF = 89;
    public static final byte IMG_TIMEBOX = 90;
    public static final byte IMG_TNT = 91;
    public static final byte IMG_TORTOISE = 92;
    public static final byte IMG_UI = 93;
    public static final byte IMG_VS = 94;
	
    public static final byte IMG_WALL = 95;
    public static final byte IMG_WIRE = 96;
	
    public static final byte IMG_LEFTROLE = 97;
    public static final byte IMG_LEFTROLE2 = 98;
    public static final byte IMG_RIGHTROLE = 99;
    public static final byte IMG_RIGHTROLE2 = 100;	
	
	
    /**
     * CRC-32 lookup table using the reflected polynomial 0xedb88320; entry n is the result of
     * running byte n through eight shift steps.
     */
    static int crc_table[] = new int[256];
    static {
        //crc32 计算
        int n,bit,crc;

        for(n =0; n < 256; n++) {
            crc = n;

            // The pre-decrement runs the body exactly eight times, with bit going 7 down to 0.
            for(bit =8; (--bit) >= 0;)
                crc = ((crc & 1)!=0) // bit test bit0
                    ? (crc >>> 1) ^ 0xedb88320
                    : (crc >>> 1);

            crc_table[n] = crc;
        }
    }
    /**
     * Lazily filled cache of main images, one slot per FILESNAME entry; a slot stays null until
     * getImage(i) succeeds.
     */
    static Image []imgs = new Image[FILESNAME.length];
    /**
     * One transformed copy per main image, filled by getImage(i,t) and read by drawClipImage for
     * ids of 1000 and above.
     */
    private static Image[] buff = new Image[FILESNAME.length];
    /**
     * Six map image groups, each filled by createImage(names,groupIndex) and read by
     * getImageFromGroup.
     */
    private static Image[][] imgGroup = new Image[6][];

    //锚点，定位
    public static final int TOP = Graphics.TOP|Graphics.LEFT;
    /**
     * isDraw compares anchors with == against these two exact combinations, while drawMe treats
     * every anchor other than TOP as bottom-based.
     */
    public static final int BOTTOM = Graphics.BOTTOM|Graphics.LEFT;
    //图像反转
    public static final byte TRANS_NONE=0;
    /**
     * drawClipImage maps these codes to Sprite transforms: 1 to TRANS_MIRROR, 2 to
     * TRANS_MIRROR_ROT180 and 3 to TRANS_ROT180.
     */
    public static final byte TRANS_HORIZONTAL=1;
    public static final byte TRANS_VERTICAL=2;
    public static final byte TRANS_CENTER=3;
    
	
    /**
     * Tags stored in type[] for each display-list slot and dispatched on in drawMe.
     */
    public static final byte TYPE_ROUND_RECT=0;
    public static final byte TYPE_RECT=1;
    public static final byte TYPE_ARC=2;
    public static final byte TYPE_LINE=3;
    public static final byte TYPE_STRING=4;
    public static final byte TYPE_IMG=5;		

    public static final byte TILE_LT_PASS_LR = 15;
    public static final byte TILE_LT_PASS_T = 14;
    public static final byte TILE_LT_PASS_B = 13;
    public static final byte TILE_LB_PASS_LR = 12;
    public static final byte TILE_LB_PASS_T = 11;
    public static final byte TILE_LB_PASS_B = 10;
    public static final byte TILE_RT_PASS_LR = 9;
    public static final byte TILE_RT_PASS_T = 8;
    public static final byte TILE_RT_PASS_B = 7;
    public static final byte TILE_RB_PASS_LR = 6;
    public static final byte TILE_RB_PASS_T = 5;
    public static final byte TILE_RB_PASS_B = 4;
    public static final byte TILE_SPEEL = 3;
    public static final byte TILE_LD_REBOUND = 2;
    public static final byte TILE_HIT = 1;
    public static final byte TILE_EMPTY = 0;
	
	/**
	 * Queues a filled black ellipse of size w by h with y+2 as its draw level; with the TOP anchor
	 * its top-left corner sits at y+2-h, so its bottom lands on y+2.
	 */
	public static void drawShadow(int x,int y,int w,int h,int len){
		addObject(TYPE_ARC,x,y+2-h,w,h,0,360,true,TOP,0,y+2);
	}
	
	/**
	 * Same filled ellipse, but with the BOTTOM anchor y itself is the bottom edge (drawMe
	 * subtracts h), and the caller picks the level.
	 */
	public static void drawShadow(int x,int y,int w,int h,int len,int level){
		addObject(TYPE_ARC,x,y,w,h,0,360,true,BOTTOM,0,level);
	}
	
    /**
     * A failed load leaves imgs[i] null, so the next call tries the file again; i must be a
     * FILESNAME index.
     */
    public static Image getImage(int i) {
		Image res=imgs[i];		
        if(res==null) {
			res=imgs[i]=createImage(FILESNAME[i]);
		} 
		return res;
    }

    //替换PNG调色板中的两种颜色，并重新计算该块的CRC
    private static void imgConvert(byte[] b,int index) {
        try {
            // Offset 33 is the length field of the chunk right after IHDR: 8 signature bytes plus
            // the 25-byte IHDR chunk (length, type, 13 data bytes, CRC). That chunk is read as the
            // palette.
            int i = 33;
            int size=0;
            size = size|((b[i++]&0xff)<<24);
            size = size|((b[i++]&0xff)<<16);
            size = size|((b[i++]&0xff)<<8);
            size = size|(b[i++]&0xff);
            i+=4; //跳过块类型

            // i now points at the first palette entry, offset 41; each entry is three bytes, red,
            // green and blue.
            int j=i;
            while(j<i+size) {
                int co=0;
                co = co|((b[j]&0xff)<<16);
                co = co|((b[j+1]&0xff)<<8);
                co = co|((b[j+2]&0xff));
                co&=0xffffff;
                int o=co;
                // index picks the replacement from each 11-entry table, so it must be 0..10;
                // otherwise the access throws and the catch below ends the method without
                // rewriting the CRC.
                if(co==16718362)
                    co=new int[]{ 16718362,3682456,16777215,4613095,4613095,
                                  16711890,2916636,16718362,3845872,16768512,
                                  16770048
                    }[index];
                // No value in the first table equals 14611444, so an entry is replaced at most
                // once per pass.
                if(co==14611444){
					co=new int[]{ 16777215, 16777215, 16718362,16718362,1579032,
							  16777215, 16777215, 1579032,16777215, 2110605,
							  13959340
									
					}[index];		
					}

                    // Only entries that changed are written back; the shifts isolate green from
                    // bits 8..15 and blue from bits 0..7.
                    if(co!=o) {
                        b[j]=(byte)((co>>16)&0xff);       //red
                        b[j+1]=(byte)((co<<8>>16)&0xff);   //green
                        b[j+2]=(byte)((co<<16>>16)&0xff);  //blue
                    }
                    j+=3;
                }
                // r is the offset of the chunk's CRC, just after its data. The CRC covers the type
                // and data, 4+size bytes from offset 37: for a two-colour palette (size 6), it
                // covers bytes 37..46 and is stored at 47..50.
                int r=41+size;
                int n=(int)calc_crc(b,37,r-37);
                b[r]= (byte)((n>>>24)&0xff);
                b[r+1]=(byte)((n>>>16)&0xff);
                b[r+2]=(byte)((n>>>8)&0xff);
                b[r+3]=(byte)(n&0xff);

            } catch(Exception e) {
        }
    }
    /**
     * Table-driven CRC-32 over len bytes starting at off, as PNG chunks use. The int result comes
     * back as an unsigned value 0..2^32-1 in a long, and imgConvert casts it back to int to write
     * it big-endian.
     */
    static long calc_crc(byte[] buf,int off,int len) {
        int crc;
        crc =-1; // initial contents of LFBSR

        while(--len>=0)
            crc = crc_table[(crc^buf[off++])&0xff] ^ (crc >>> 8);

        crc = ~crc; // finalize the CRC-32 value

        long rs;
        rs = crc&0;    // converts to unsigned 32-bits
        rs = rs | ((crc >>> 0) & 0xFFFFFFFFL);
        return rs;
    }
    /**
     * Builds a new recoloured image on every call and leaves imgs and buff untouched. It reads the
     * PNG bytes of FILESNAME[tagIndex], rewrites palette colours through imgConvert with index,
     * and decodes the result. Read and decode exceptions go to the caller.
     */
    public static Image ChangeImage(byte tagIndex,byte index) throws Exception {
        // The leading slash makes the resource path absolute, so the class used for the lookup
        // does not change which file is found.
        InputStream in="".getClass().getResourceAsStream("/images/"+FILESNAME[tagIndex]+".png");
        ByteArrayOutputStream byteout = new ByteArrayOutputStream();
        int r=0;
        try {
            // Copies one byte at a time until read returns -1; the finally block closes the stream
            // even when reading throws.
            while ((r = in.read()) != -1) {
                byteout.write((byte) (r));
            }
        } finally {
            in.close();
        }
        byte []b=byteout.toByteArray();
        imgConvert(b,index);
        return Image.createImage(b,0,b.length);
    }

	/**
	 * Left-right mirror, the same transform drawClipImage applies for TRANS_HORIZONTAL.
	 */
	public static Image getHorizontalImage(Image src){
		return Image.createImage(src,0,0,src.getWidth(),src.getHeight(),Sprite.TRANS_MIRROR);
	}
	/**
	 * TRANS_MIRROR_ROT180 amounts to a flip about the horizontal axis, turning the image upside
	 * down without swapping left and right.
	 */
	public static Image getVerticalImage(Image src){
		return Image.createImage(src,0,0,src.getWidth(),src.getHeight(),Sprite.TRANS_MIRROR_ROT180);
	}
	/**
	 * A 180-degree rotation, which flips both axes at once.
	 */
	public static Image getCenterImage(Image src){
		return Image.createImage(src,0,0,src.getWidth(),src.getHeight(),Sprite.TRANS_ROT180);
	}
		
	/**
	 * The first transformed variant of image i is kept in buff[i], where id 1000+i draws it;
	 * imgs[i] keeps the image as loaded. A failed load returns null.
	 */
	public static Image getImage(int i,int t) {
        Image res;
		res=getImage(i);
		// A variant is built only while buff[i] is empty, so a later call with another t still
		// gets the first variant. An unknown t leaves buff[i] unset and returns it, which is null
		// on a first call.
		if(buff[i]==null && res!=null) 
			switch(t) {
				case TRANS_NONE:
					return res;					
				case TRANS_HORIZONTAL:
					buff[i]=getHorizontalImage(res);break;
				case TRANS_VERTICAL:
					buff[i]=getVerticalImage(res);break;
				case TRANS_CENTER:
					buff[i]=getCenterImage(res);break;
				default:
					break;
		
				
			}
			return t==TRANS_NONE?res:buff[i];
    }





    /**
     * Example: id 437 gives group 2 and image 37. The group must have been loaded by
     * createImage(names,2) first; otherwise imgGroup[2] is null and the lookup throws.
     */
    public static Image getImageFromGroup(int id) {
        int i=id/MAP_START; //第几组地图图片
        int k=id%MAP_START;		
        return imgGroup[i][k];
    }



 

    /**
     * Replaces group groupIndex (0..5) with a new array holding one image per name from
     * /images/map/. A name whose load throws IOException leaves its entry null, and other
     * exceptions propagate. The images are reached by id through getImageFromGroup; the return
     * value is null.
     */
    public static Image[] createImage(String[]names,int groupIndex) {
		imgGroup[groupIndex]=null;
			imgGroup[groupIndex]=new Image[names.length];

        for(int j=0; j<names.length; j++) {
            int tempj=j ;
			int tempGroup=groupIndex;
            try {
                imgGroup[tempGroup][tempj] = Image.createImage("/images/map/" + names[tempj] +".png");

            } catch(IOException ne) {

            }
        }
        return null;
    }

	
	
    //创建一张图片
    public static Image createImage(String filename) {
        Image myImage;
	// Any exception, including a missing resource, is printed and turned into a null result.
	try {
			myImage = Image.createImage("/images/"+filename+".png");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return myImage;

    }
    /**
     * Clears only the main cache slot; buff[i] and the map groups keep their images, and getImage
     * reloads the file on next use.
     */
    public static void removeImage(int i) {
		imgs[i]=null;

    }
    public static void removeAllImage() {
        for(int i=0; i<imgs.length; i++) {
            removeImage(i);
        }
    }



/**
 * Capacity of the display list; every per-slot array below has this many entries.
 */
public static final int MAX=300;
/**
 * Next slot to fill; setIndex advances it and wraps it to 0 at MAX.
 */
static int curIndex;
/**
 * Slot indices in the order they were added, valid from 0 to max_obj-1.
 */
public static int []drawObj=new int[MAX];
public static short max_obj=0;
      /**
       * Source region inside the image for TYPE_IMG slots: offset clipX, clipY and size clipW,
       * clipH.
       */
      static short[]clipX=new short[MAX];
      static short[]clipY=new short[MAX];
      static short[]clipW=new short[MAX];
      static short[]clipH=new short[MAX];
		
		
      /**
       * Position of each slot. w and h hold a size for shapes but the end point for lines.
       */
      static short[]x=new short[MAX];
      static short[]y=new short[MAX];
      static short[]w=new short[MAX];
      static short[]h=new short[MAX];
      /**
       * Corner arc width and height for round rectangles, start angle and arc angle for arcs.
       */
      static short[]rw=new short[MAX];
      static short[]rh=new short[MAX];
      static short[]drawLevel=new short[MAX];
      /**
       * Image id in the form drawClipImage accepts: main index, map-group id or buff id.
       */
      static short[]imgIndex=new short[MAX];
      static int[]anchor=new int[MAX];
      static byte[]trans=new byte[MAX]; 
      static boolean[]isFill=new boolean[MAX];
      static int[]color=new int[MAX];
      static String[]str=new String[MAX];
      static byte[]type=new byte[MAX];
	
	/**
	 * Queues a string in the next slot; unlike the shape and image overloads it skips culling, so
	 * it is always added.
	 */
	public static void addObject(byte drawType,String s,int drawx,int drawy,int an,int co,int lev){
		str[curIndex]=s;
		type[curIndex]=drawType;
		x[curIndex]=(short)drawx;
		y[curIndex]=(short)drawy;
		anchor[curIndex]=an;
		color[curIndex]=co;
		drawLevel[curIndex]=(short)lev;
		setIndex();
	}
		
      /**
       * The two angles go into rw and rh, which drawMe passes as start and arc angle for TYPE_ARC
       * and as corner arc size for TYPE_ROUND_RECT. Coordinates and sizes are cast to short, so
       * values outside -32768..32767 wrap.
       */
      public static void addObject(byte drawType,int drawx,int drawy,int roundw,int roundh,int angleStart,int arcAngle,boolean fill,int an,int co,int lev) {
	  if(isDraw(drawx,drawy,roundw,roundh,an)) {
		  type[curIndex]=drawType;
		  x[curIndex]=(short)drawx;
		  y[curIndex]=(short)drawy;
		  w[curIndex]=(short)roundw;
		  h[curIndex]=(short)roundh;
		  rw[curIndex]=(short)angleStart;
		  rh[curIndex]=(short)arcAngle;
		  isFill[curIndex]=fill;
		  anchor[curIndex]=an;
		  color[curIndex]=co;
		  drawLevel[curIndex]=(short)lev;
			setIndex();
      }
      }
      //添加基础图形
      public static void addObject(byte drawType,int drawx,int drawy,int roundw,int roundh,int an,int co,int lev) {
	  // When drawType is TYPE_LINE, drawMe reads w and h as the line's end point rather than a
	  // size.
	  if(isDraw(drawx,drawy,roundw,roundh,an)) {
		  type[curIndex]=drawType;
		  x[curIndex]=(short)drawx;
		  y[curIndex]=(short)drawy;
		  w[curIndex]=(short)roundw;
		  h[curIndex]=(short)roundh;
		  anchor[curIndex]=an;
		  color[curIndex]=co;
		  drawLevel[curIndex]=(short)lev;
			setIndex();
      }
      }
	
	
      //添加矩形
      public static void addObject(byte drawType,int drawx,int drawy,int roundw,int roundh,boolean fill,int an,int co,int lev) {
	  if(isDraw(drawx,drawy,roundw,roundh,an)) {
		  type[curIndex]=drawType;
		  x[curIndex]=(short)drawx;
		  y[curIndex]=(short)drawy;
		  w[curIndex]=(short)roundw;
		  h[curIndex]=(short)roundh;
		  anchor[curIndex]=an;
		  color[curIndex]=co;
		  isFill[curIndex]=fill;
		  drawLevel[curIndex]=(short)lev;
			setIndex();
      }
      }
	
      /**
       * imgI must be a main-table index, because the size comes from getImage(imgI). The clip
       * spans the whole image, and a failed load makes getImage return null, so this call throws.
       */
      public static void addObject(int imgI,int drawx,int drawy,int an,byte transf,int lev) {
		if(isDraw(drawx,drawy,getImage(imgI).getWidth(),getImage(imgI).getHeight(),an)){
		imgIndex[curIndex]=(short)imgI;
        x[curIndex]=(short)drawx;
        y[curIndex]=(short)drawy;
        //裁剪参数
        clipX[curIndex]=(short)0;
        clipY[curIndex]=(short)0;
        clipW[curIndex]=(short)getImage(imgI).getWidth();
        clipH[curIndex]=(short)getImage(imgI).getHeight();
        anchor[curIndex]=an;
        trans[curIndex]=transf;
        drawLevel[curIndex]=(short)lev;
		type[curIndex]=TYPE_IMG;		
		
		setIndex();
		}
    }

      /**
       * Culling uses the source region's size; imgI may be any id drawClipImage accepts.
       */
      public static void addObject(int imgI,int drawx,int drawy,int srcx,int srcy,int srcw,int srch,int an,byte transf,int lev) {
		if(isDraw(drawx,drawy,srcw,srch,an)){
        imgIndex[curIndex]=(short)imgI;
        x[curIndex]=(short)drawx;
        y[curIndex]=(short)drawy;
        //裁剪参数
        clipX[curIndex]=(short)srcx;
        clipY[curIndex]=(short)srcy;
        clipW[curIndex]=(short)srcw;
        clipH[curIndex]=(short)srch;
        anchor[curIndex]=an;
        trans[curIndex]=transf;
        drawLevel[curIndex]=(short)lev;
		type[curIndex]=TYPE_IMG;		
		setIndex();
		}
    }

      /**
       * clip is {x, y, width, height}; as bytes, each value is limited to -128..127.
       */
      public static void addObject(int imgI,int drawx,int drawy,byte[]clip,int an,byte transf,int lev) {
		if(isDraw(drawx,drawy,clip[2],clip[3],an)){
        imgIndex[curIndex]=(short)imgI;
        x[curIndex]=(short)drawx;
        y[curIndex]=(short)drawy;
        //裁剪参数
        clipX[curIndex]=(short)clip[0];
        clipY[curIndex]=(short)clip[1];
        clipW[curIndex]=(short)clip[2];
		clipH[curIndex]=(short)clip[3];
        
        anchor[curIndex]=an;
        trans[curIndex]=transf;
        drawLevel[curIndex]=(short)lev;
		type[curIndex]=TYPE_IMG;
		setIndex();
       }
    }

      public static void addObject(int imgI,int drawx,int drawy,short[]clip,int an,byte transf,int lev) {
		if(isDraw(drawx,drawy,clip[2],clip[3],an)){
        imgIndex[curIndex]=(short)imgI;
        x[curIndex]=(short)drawx;
        y[curIndex]=(short)drawy;
        //裁剪参数
        clipX[curIndex]=clip[0];
        clipY[curIndex]=clip[1];
        clipW[curIndex]=clip[2];
		clipH[curIndex]=clip[3];
        
        anchor[curIndex]=an;
        trans[curIndex]=transf;
        drawLevel[curIndex]=(short)lev;
		type[curIndex]=TYPE_IMG;
		setIndex();
       }
    }

      /**
       * Same layout as the other clip overloads; the int values are cast to short like the
       * positions.
       */
      public static void addObject(int imgI,int drawx,int drawy,int[]clip,int an,byte transf,int lev) {
		if(isDraw(drawx,drawy,clip[2],clip[3],an)){
        imgIndex[curIndex]=(short)imgI;
        x[curIndex]=(short)drawx;
        y[curIndex]=(short)drawy;
        //裁剪参数
        clipX[curIndex]=(short)clip[0];
        clipY[curIndex]=(short)clip[1];
        clipW[curIndex]=(short)clip[2];
        clipH[curIndex]=(short)clip[3];
        anchor[curIndex]=an;
        trans[curIndex]=transf;
        drawLevel[curIndex]=(short)lev;
		type[curIndex]=TYPE_IMG;
		setIndex();
        }
    }
	
	
    	/**
    	 * Resolves the id, culls the region, turns the TRANS_ code into a Sprite transform, and
    	 * draws the clamped source region with drawRegion.
    	 */
    	public static void drawClipImage(Graphics g,int img,int drawx,int drawy,int srcx,int srcy,
                      int srcw,int srch,int anchor ,int transf){
        Image res;
        // The id selects the source: below 200 it is the main table, 200..999 a map group, and
        // 1000 and above come from buff, which is indexed modulo 1000 and filled by
        // getImage(i,t).
        if(img>=MAP_START) 
            if(img<MAP_START*5)
                res=getImageFromGroup(img);
			else 
				res=buff[img%(MAP_START*5)];
        
		else 
			res=getImage(img);
        
// Culling here uses the region size as passed, before clamping.
if(isDraw(drawx,drawy,srcw,srch,anchor)){
                        int trans=0;
                        // Codes other than the three listed leave trans at 0, which equals
                        // Sprite.TRANS_NONE.
                        switch(transf) {
                        case TRANS_HORIZONTAL:
                            trans= Sprite.TRANS_MIRROR;break;
                        case TRANS_VERTICAL:
                            trans= Sprite.TRANS_MIRROR_ROT180;
                            break;
                        case TRANS_CENTER:
                            trans= Sprite.TRANS_ROT180;
                            break;
                        }

                        // A region that reaches the image's right or bottom edge is cut to fit:
                        // for a 64-pixel-wide image, srcx 48 with srcw 32 gives srcw 16. The
                        // checks that follow return on empty regions or negative offsets, so
                        // drawRegion only receives regions inside the image.
                        if(srcx+srcw>=res.getWidth())
                            srcw=res.getWidth()-srcx;
                        if(srcy+srch>=res.getHeight())
                            srch=res.getHeight()-srcy;
                        if(srcw<=0 || srch<=0) {
                            return;
                        } if(srcx<0){
							return;
						} if(srcy<0){
							return;
						}
                g.drawRegion(res,srcx,srcy,srcw,srch,trans,drawx,drawy,anchor);
            }		
					
	}
	
	/**
	 * Tests visibility against a 240x320 window whose top-left is (GameMap.setOffX, setOffY). With
	 * TOP, (drawx, drawy) is the top-left corner: for setOffX 100, drawx 90 and srcw 20, the item
	 * starts 10 pixels left of the window and stays visible because -10 > -20. With BOTTOM, drawy
	 * is the bottom edge, visible while it is below the window top and less than srch past its
	 * bottom. Any other anchor counts as visible.
	 */
	public static final boolean isDraw(int drawx,int drawy,int srcw,int srch,int anchor){
		switch(anchor){
					case TOP:
						if((drawx-GameMap.setOffX>-srcw)
						&& (drawx-GameMap.setOffX<240)
						&& (drawy-GameMap.setOffY>-srch)
						&& (drawy-GameMap.setOffY<320)
							)
						return true;					 
						break;
					case BOTTOM:
						if((drawx-GameMap.setOffX>-srcw)
						&& (drawx-GameMap.setOffX<240)
						&& (drawy-GameMap.setOffY>0)
						&& (drawy-GameMap.setOffY<320+srch)
							)
						return true;
						break;
						default:
						return true;
				}
				return false;
	}
	
	

  /**
   * Each box is given by its bottom-left corner, so y1 and y2 are first moved up by their heights.
   * Touching edges count as a hit: x1 0, w1 10 and x2 10 fail x2 > x1+w1, so the x ranges overlap.
   */
  public static boolean hit(int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2){
	  y1-=h1;
	  y2-=h2;  
	if (((x1>x2+w2||x2>x1+w1)||(y1>y2+h2||y2>y1+h1))!=true){//碰撞计算
      return true;
    }else {
      return false;
    }
  }
  /**
   * The skill's band spans w+lx+rx and starts rx left of skill.x when isLeft is set, lx left
   * otherwise; the sprite's band spans w from sprite.x. Both are 4 high and end at their y, so a
   * hit needs overlapping x ranges and y values at most 4 apart.
   */
  public static boolean hit(GameInterface skill,GameInterface sprite){
	if(hit(skill.x+(skill.isLeft?-skill.rx:-skill.lx),skill.y,skill.w+skill.lx+skill.rx,2+
	2,sprite.x,sprite.y,sprite.w,4)){
	   return true;
	}
	
	return false;
	}


	


        /**
         * Leaves the Graphics colour set to c after drawing.
         */
        public static void drawColorString(Graphics g,String s,int x,int y,int an,int c){
		if(c==0xffffff){
		g.setColor(c);
       	 g.drawString(s,x,y,an);
			return;
			}
            	g.setColor(c);
            	 g.drawString(s,x,y,an);
            }
  
  
  /**
   * Records the slot just filled in drawObj and advances curIndex, wrapping at MAX so the 301st
   * object reuses slot 0. max_obj does not wrap, so more than 300 additions without it returning
   * to 0 would index past the end of drawObj.
   */
  private static void setIndex(){
		drawObj[max_obj++]=curIndex;
		curIndex++;
		if(curIndex==MAX){curIndex=0;}
  }
  
	
	/**
	 * i is a slot index, as stored in drawObj; drawLevel is not read here.
	 */
	public static void drawMe(Graphics g,int i){
		switch(type[i]){
			
			case TYPE_ROUND_RECT:
				int y2=y[i];
				// Any anchor other than TOP means y is the bottom edge, so the top is y minus h.
				if(anchor[i]!=TOP){
					y2=y[i]-h[i];
				}
				g.setColor(color[i]);
				if(isFill[i]){
					// rw and rh act as the corner arc width and height here.
					g.fillRoundRect(x[i],y2,w[i],h[i],rw[i],rh[i]);
					}else {
					g.drawRoundRect(x[i],y2,w[i],h[i],rw[i],rh[i]);
					}
				break;
			case TYPE_RECT:
				int y3=y[i];
				if(anchor[i]!=TOP){
					y3=y[i]-h[i];
				}
					
				g.setColor(color[i]);
				if(isFill[i]){
					g.fillRect(x[i],y3,w[i],h[i]);
				}else {
					g.drawRect(x[i],y3,w[i],h[i]);
				}
				break;		
			case TYPE_ARC:
				int y4=y[i];
				// Any anchor other than TOP treats y as the bottom edge, as in the shapes above.
				if(anchor[i]!=TOP){
					y4=y[i]-h[i];
				}
				g.setColor(color[i]);
				if(isFill[i]){
					g.fillArc(x[i],y4,w[i],h[i],rw[i],rh[i]);
				}else {
					g.drawArc(x[i],y4,w[i],h[i],rw[i],rh[i]);
				}
				break;
			case TYPE_LINE:
				g.setColor(color[i]);
				// For lines, w and h are the end point.
				g.drawLine(x[i],y[i],w[i],h[i]);
				break;
					
			case TYPE_STRING:
				drawColorString(g,str[i],x[i],y[i],anchor[i],color[i]);
				break;
			case TYPE_IMG:
				drawClipImage(g,imgIndex[i],x[i],y[i],clipX[i],clipY[i],clipW[i],clipH[i],anchor[i],
				trans[i]);
				break;
		}
	}
  
  
	
	
 /**
  * Tests bit number type of x: for x 10 (binary 1010), type 1 gives (10>>1)&1 = 1, so true, while
  * type 0 gives false.
  */
 public static boolean getProperties(short x,byte type){
	return ((x>>type)&1)==1;
	
 }






  
  /**
   * Unsigned value of a byte: -1 becomes 255, and 0..127 stay unchanged.
   */
  static int bToi(byte x){
    int i=x;
    if(x<0){i+=256;}
    return i;
  }

}
