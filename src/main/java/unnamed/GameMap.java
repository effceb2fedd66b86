/*
 * Builds each frame's scene as a list of sprites handed to Tools.addObject, and keeps the camera
 * offset and map size that the drawing and movement checks share. setMap calls setMapBG, which
 * queues the court, the two hoop stands, the audience and the engine's picture. For
 * GameEngine.gameRank 0 or 6, setMap then adds the moving car. setOffX and setOffY are static, so
 * every instance sees them; setOff, init and the two AdjustSrceen methods write them. init must
 * run before setMap on those ranks, because drawCar reads carData, which only init allocates.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameMap {

    /**
     * Static although the constructor assigns it through this, so the most recently built GameMap
     * decides which engine every instance uses.
     */
    static GameEngine engine;

    static final int TILE_PASS = 0;

    static int SCREEN_WIDTH;  // \u7ed8\u56fe\u533a\u5bbd\u5ea6

    static int SCREEN_HEIGHT; // \u7ed8\u56fe\u533a\u9ad8\u5ea6

    static byte tileWidth = 24, tileHight = 24;
    static String[] name;

    /**
     * Camera offset in map pixels. AdjustSrceen clamps it to the map, and drawFullScreenBG and
     * drawItem read it.
     */
    static int setOffX, setOffY;

    static short roleY, roleX;

    static byte gameRank;


    static byte curPos;
    static boolean isStop;

    /**
     * World size. It bounds the camera clamp in AdjustSrceen and the walkable area in canMove, and
     * the constructor and init both reset it to 448 by 259.
     */
    static short MapW = 448, MapH = 259;

    /**
     * Top of the walkable band; canMove adds a 10 px margin below it.
     */
    static final short roadTop = 103;

    public void free() {
        System.gc();
    }


    public GameMap(GameEngine engine, int screen_width, int screen_hight) {
        this.engine = engine;
        SCREEN_WIDTH = screen_width;
        SCREEN_HEIGHT = screen_hight;
        setOff(0, 0);
        MapW = 448;
        MapH = 259;
    }

    public static void setOff(int offX, int offY) {
        setOffX = offX;
        setOffY = offY;
    }

    /**
     * Resets per-level state for the given rank. carData holds x, y, an element the shown code
     * never reads, a tick counter and a direction of +1 or -1. Rank 0 starts the camera 33 px
     * down, ranks 1 and 4 keep the current offset, and every other rank resets it to 0,0.
     */
    public void init(int rank) {
        gameRank = (byte) rank;
        free();
        isStop = false;
        curPos = 0;
        carData = new int[]{-100, 300, 1, 1, 1};

        switch (gameRank) {
            case 4:

                break;
            case 1:
                break;
            case 0:
                setOff(0, 33);
                break;
            default:
                setOff(0, 0);
                break;
        }
        curPos = 0;
        isStop = false;
        MapW = 448;
        MapH = 259;
    }

    /**
     * The order of the calls is the order in which the objects are queued: court first, then the
     * left and right hoop stands with their origin at -10,186, then the two audience groups, then
     * the engine's picture.
     */
    public void setMapBG() {
        drawBasketballCourt(0, 0);//篮球场

        drawCarCase(-10, 186);//车
        drawAudience(300, 93, 0);//观众


        drawAudience(90, 93, 1);//灯光

        engine.drawGirlPicture();

    }

    /**
     * Lays out the fixed court in map coordinates shifted by offX and offY. The 11 ceiling tiles
     * sit 41 px apart, so they span 451 px, just past the 448 px map. The court image is placed
     * twice, the second copy mirrored at x 224, which is half of MapW.
     */
    public static void drawBasketballCourt(int offX, int offY) {
        for (int i = 0; i < 11; i++) {//天花板
            Tools.addObject(Tools.IMG_WALL, offX + i * 41, offY + 0, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 1);
        }
        Tools.addObject(Tools.IMG_COURT, offX + 0, offY + 79, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 1);//天花板侧边
        Tools.addObject(Tools.IMG_COURT, offX + 224, offY + 79, Graphics.TOP | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 1);

        Tools.addObject(Tools.IMG_PICTRUE, offX + 30, offY + 2, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 2);//叉叉板 正面
        Tools.addObject(Tools.IMG_PICTURE3, offX + 297, offY + 2, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 2);

        Tools.addObject(Tools.IMG_WIRE, offX + 0, offY + 20, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 4);
        Tools.addObject(Tools.IMG_WIRE, offX + 90, offY + 20, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 4);
        Tools.addObject(Tools.IMG_WIRE, offX + 260 + 90 + 5 + 2, offY + 20, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 4);
        Tools.addObject(Tools.IMG_WIRE, offX + 170 + 90 + 5 + 2, offY + 20, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 4);

        Tools.addObject(Tools.IMG_CHAIR, offX + 73, offY + 67, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 5);
        Tools.addObject(Tools.IMG_CHAIR, offX + 340, offY + 67, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 5);

        Tools.addObject(Tools.IMG_ASHCAN, offX + 42, offY + 66 + 3, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 5);
        Tools.addObject(Tools.IMG_ASHCAN, offX + 400 + 2, offY + 66 + 3, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 5);

        Tools.addObject(Tools.IMG_NOSMOKING, offX + 285, offY + 40, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 5);//获胜

        Tools.addObject(Tools.IMG_PICTURE2, offX + 126, offY + 200, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 1);//球门

        Tools.addObject(Tools.IMG_COURTBG, offX + 192 + 4 + 1, offY + 144 + 5, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 1);//护具

    }


    /**
     * Draws the court and then only the right-hand, mirrored hoop stand. Each data row holds five
     * shorts: the part type, a left x, a y, a mirrored x and an element the loop never reads.
     * Types 0 to 2 index bigBox and types 3 and 4 index smallBox.
     */
    public void drawCarCaseOpen(int offX, int offY) {
        drawBasketballCourt(0, 0);//篮球场
        int bigBox[][] = {{0, 0, 31, 103}, {32, 0, 9, 65}, {32, 66, 9, 42}};
        byte smallBox[][] = {{0, 0, 25, 10}, {0, 10, 25, 16}, {0, 26, 25, 16}, {0, 42, 25, 15}};
        short data[] = {0, 0, 0, 25, 0,
                        2, 29, -74, 18, 0,
                        3, 31, -78, 0, 0,
                        4, 31, -68, 0, 0,};

        for (int i = 0; i < data.length; i += 5) {
            if (data[i] < 3) {
                // The mirrored x is offX + data[i+3] + MapW - 30. For row 0 that is offX + 25 +
                // 418 = offX + 443. Because the anchor is BOTTOM, the negative y values place
                // parts above offY.
                Tools.addObject(Tools.IMG_CARCASE, offX + data[i + 3] + MapW - 30, offY + data[i + 2], bigBox[data[i]], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 160);
            } else if (data[i] == 3) {
                Tools.addObject(Tools.IMG_BASKET, offX + data[i + 3] + MapW - 30, offY + data[i + 2], smallBox[data[i] - 3], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 160);
            } else if (data[i] == 4) {
                // Type 4 is the net. It gets the value 200 while the ball is rising. While the
                // ball is falling in and its 13x13 box overlaps the 25x16 net, it alternates
                // between smallBox[1] and smallBox[2] on even and odd gameTimes.
                if (engine.ball.curStatus == GameInterface.STATUS_UP) {
                    Tools.addObject(Tools.IMG_BASKET, offX + data[i + 3] + MapW - 30, offY + data[i + 2], smallBox[data[i] - 3], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 200);
                } else if (engine.ball.curStatus == GameInterface.STATUS_FALL_IN && Tools.hit(offX + data[i + 3] + MapW - 30, offY + data[i + 2], 25, 16, engine.ball.x, engine.ball.y, 13, 13)) {
                    Tools.addObject(Tools.IMG_BASKET, offX + data[i + 3] + MapW - 30, offY + data[i + 2], smallBox[data[i] - 3 + GameEngine.gameTimes % 2], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 200);
                } else {
                    Tools.addObject(Tools.IMG_BASKET, offX + data[i + 3] + MapW - 30, offY + data[i + 2], smallBox[data[i] - 3], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 160);
                }
            }
        }
    }

    /**
     * Draws both hoop stands from one table: the first loop uses the left x unmirrored, and the
     * second loop mirrors each part to the right edge. The table has two hoops per stand, at
     * relative heights -138/-127 and -78/-68. With the call from setMapBG at -10,186, the left
     * post sits at x -10 and its mirrored copy at -10 + 25 + 418 = 433.
     */
    public void drawCarCase(int offX, int offY) {
        int bigBox[][] = {{0, 0, 31, 103}, {32, 0, 9, 65}, {32, 66, 9, 42}};
        byte smallBox[][] = {{0, 0, 25, 10}, {0, 10, 25, 16}, {0, 26, 25, 16}, {0, 42, 25, 15}};
        short data[] = {0, 0, 0, 25, 0,
                        1, 22, -103, 25, 0,
                        2, 29, -74, 18, 0,
                        2, 29, -134, 18, 0,
                        3, 31, -138, 0, 0,
                        4, 31, -127, 0, 0,
                        3, 31, -78, 0, 0,
                        4, 31, -68, 0, 0,};

        for (int i = 0; i < data.length; i += 5) {
            if (data[i] < 3) {
                Tools.addObject(Tools.IMG_CARCASE, offX + data[i + 1], offY + data[i + 2], bigBox[data[i]], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 160);
            } else if (data[i] == 3) {
                Tools.addObject(Tools.IMG_BASKET, offX + data[i + 1], offY + data[i + 2], smallBox[data[i] - 3], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 160);
            } else if (data[i] == 4) {
                if (engine.ball.curStatus == GameInterface.STATUS_UP) {
                    Tools.addObject(Tools.IMG_BASKET, offX + data[i + 1], offY + data[i + 2], smallBox[data[i] - 3], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 200);
                } else if (engine.ball.curStatus == GameInterface.STATUS_FALL_IN && Tools.hit(offX + data[i + 1], offY + data[i + 2], 25, 16, engine.ball.x, engine.ball.y, 13, 13)) {
                    Tools.addObject(Tools.IMG_BASKET, offX + data[i + 1], offY + data[i + 2], smallBox[data[i] - 3 + GameEngine.gameTimes % 2], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 200);
                } else {
                    Tools.addObject(Tools.IMG_BASKET, offX + data[i + 1], offY + data[i + 2], smallBox[data[i] - 3], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 160);
                }
            }
        }
        for (int i = 0; i < data.length; i += 5) {
            if (data[i] < 3) {
                Tools.addObject(Tools.IMG_CARCASE, offX + data[i + 3] + MapW - 30, offY + data[i + 2], bigBox[data[i]], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 160);
            } else if (data[i] == 3) {
                Tools.addObject(Tools.IMG_BASKET, offX + data[i + 3] + MapW - 30, offY + data[i + 2], smallBox[data[i] - 3], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 160);
            } else if (data[i] == 4) {
                if (engine.ball.curStatus == GameInterface.STATUS_UP) {
                    Tools.addObject(Tools.IMG_BASKET, offX + data[i + 3] + MapW - 30, offY + data[i + 2], smallBox[data[i] - 3], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 200);
                } else if (engine.ball.curStatus == GameInterface.STATUS_FALL_IN && Tools.hit(offX + data[i + 3] + MapW - 30, offY + data[i + 2], 25, 16, engine.ball.x, engine.ball.y, 13, 13)) {
                    Tools.addObject(Tools.IMG_BASKET, offX + data[i + 3] + MapW - 30, offY + data[i + 2], smallBox[data[i] - 3 + GameEngine.gameTimes % 2], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 200);
                } else {
                    Tools.addObject(Tools.IMG_BASKET, offX + data[i + 3] + MapW - 30, offY + data[i + 2], smallBox[data[i] - 3], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 160);
                }
            }
        }
        // One shadow at the foot of the left stand only, 6 px right and 5 px up from the origin.
        Tools.addObject(Tools.IMG_SHARDOW, offX + 3 + 3, offY - 5, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1);
    }

    public void setMap() {
        setMapBG();

        // Checks GameEngine.gameRank, not this class's own gameRank, which init sets.
        if (GameEngine.gameRank == 0 || GameEngine.gameRank == 6) {
            drawCar();
        }
    }


    /**
     * Tiles an image across the screen with parallax: step is a percentage of the camera's x
     * movement. Starting from setOffX*step/100, x advances in whole image widths until the first
     * tile begins less than one width left of setOffX. For example, with setOffX 300, step 50 and
     * w 100, x goes 150 → 250. Then count = SCREEN_WIDTH/w + 2 tiles cover the screen, with one
     * spare tile at each edge.
     */
    public static void drawFullScreenBG(byte imgID, int posy, int step, int anchor) {
        Image img = Tools.getImage(imgID);
        int w = img.getWidth(), h = img.getHeight();

        int count = SCREEN_WIDTH / w + 2;
        int x = setOffX * step * 10 / 1000;
        while (setOffX - x >= w) {
            x = x + w;
        }

        for (int i = 0; i < count; i++) {
            Tools.addObject(imgID, x + i * w, posy, 0, 0, w, h, Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE, anchor);
        }
    }

    public void setMapFG(Graphics g) {
        switch (gameRank) {
            default:
                break;
        }
    }

    /**
     * Each row of XY is an x,y pair, drawn with the image's bottom-left corner on that point. A
     * null array draws nothing.
     */
    public void drawSingeThings(short XY[][], byte imgIndex, int anchor) {
        if (XY == null) return;

        for (int i = 0, len = XY.length; i < len; i++) {
            Tools.addObject(imgIndex, XY[i][0], XY[i][1], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, anchor);
        }
    }

    /**
     * Each item row holds x, y, star type 0 to 2, image id, state, the frame width and height this
     * method writes back, and an animation step. Rows in state 0 or 2 are skipped. The step
     * indexes an eight-entry pulse, 0,0,1,1,2,2,1,1, that picks a frame and a pixel shift. The
     * larger frames move left and down so the star grows around the same point.
     */
    public void drawItem(short _playerItems[][]) {
        if (_playerItems == null) return;
        byte frameRects[][] = null, offX[] = null, offY[] = null;
        byte index[] = null;
        int col, row;
        col = row = 0;
        for (int i = 0; i < _playerItems.length; i++) {
            if (_playerItems[i][4] == 0 || _playerItems[i][4] == 2) continue; //不打印

            switch (_playerItems[i][2]) {
                case 0: //兰星星
                    frameRects = new byte[][]{
                            {0, 0, 14, 6},   //0空
                            {15, 0, 17, 9},  //从空到实
                            {0, 9, 24, 13},  //实
                            {24, 9, 12, 11}, //从实到空
                    };
                    index = new byte[]{0, 0, 1, 1, 2, 2, 1, 1};
                    offX = new byte[]{0, 0, -2, -2, -6, -6, -2, -2};
                    offY = new byte[]{0, 0, 2, 2, 4, 4, 2, 2};
                    break;
                case 1: // 金星星
                    frameRects = new byte[][]{
                            {0, 0, 12, 10},  //0空
                            {12, 0, 17, 14}, //从空到实
                            {29, 0, 21, 17}, //实
                    };
                    index = new byte[]{0, 0, 1, 1, 2, 2, 1, 1};
                    offX = new byte[]{0, 0, -3, -3, -5, -5, -3, -3};
                    offY = new byte[]{0, 0, 1, 1, 2, 2, 1, 1};

                    break;
                case 2://橙星星
                    frameRects = new byte[][]{
                            {0, 0, 21, 10},  //0空
                            {0, 10, 26, 13}, //从空到实
                            {0, 23, 32, 16}, //实

                    };
                    index = new byte[]{0, 0, 1, 1, 2, 2, 1, 1};
                    offX = new byte[]{0, 0, -2, -2, -5, -5, -2, -2};
                    offY = new byte[]{0, 0, 2, 2, 3, 3, 2, 2};
                default:
                    break;
            }
            // For example, a type 0 star at step 4 uses frame 2, the rect 0,9,24,13, and is drawn
            // shifted by -6,4. Its width of 24 is also the shadow width.
            byte j = index[_playerItems[i][7]];
            _playerItems[i][5] = (short) frameRects[j][2];
            _playerItems[i][6] = (short) frameRects[j][3];
            byte _offX = offX[_playerItems[i][7]], _offY = offY[_playerItems[i][7]];

            switch (_playerItems[i][4]) {
                case 0: //不打印
                    break;
                case 2:
                    int[] speed = getFireSpeed(_playerItems[i][0], _playerItems[i][1], setOffX - 20, setOffY - 10, 4, 10);

                    _playerItems[i][0] += speed[0];
                    _playerItems[i][1] += speed[1];
                    _playerItems[i][7]++;//循环的序号
                    if (_playerItems[i][7] == 6) {
                        _playerItems[i][4] = 0;
                    }
                    _offX = 0;
                    _offY = 0;
                    j = 2;
                default:
                    Tools.addObject(_playerItems[i][3], _playerItems[i][0] + _offX,
                            _playerItems[i][1] + _offY, frameRects[j], Graphics.BOTTOM | Graphics.LEFT,
                            Tools.TRANS_NONE, _playerItems[i][1]);
                    Tools.drawShadow(_playerItems[i][0], _playerItems[i][1], _playerItems[i][5], 4, _playerItems[i][1]);

                    break;
            }
            // Every drawn item advances one step, wrapping at 8.
            _playerItems[i][7] = (byte) ((_playerItems[i][7] + 1) % index.length);
        }
    }

    //调整屏幕
    public void AdjustSrceen(int x, int y) {
        setOffX = (short) (x - posX);
        setOffY = (short) (y - posY);
        setOffX = (short) Math.max(setOffX, 0);
        setOffX = (short) Math.min(setOffX, MapW - SCREEN_WIDTH);
        setOffY = (short) Math.max(setOffY, 0);
        setOffY = (short) Math.min(setOffY, MapH - SCREEN_HEIGHT);
        engine.screenShake();
    }


    /**
     * Reads a byte as unsigned, so -1 becomes 255 and 0 to 127 pass through unchanged.
     */
    static int bToi(byte _byte) {
        if (_byte < 0)
            return _byte + 256;
        return _byte;
    }


    /**
     * Ignores the camera. The loop starts at -1, so it places count + 1 copies spaced w apart, the
     * first at x = -w.
     */
    public static void drawFullScreenBG(int imgIndex, int posy, int w, int count, int anchor) {
        int height = Tools.getImage(imgIndex).getHeight();
        for (int x = -1; x < count; x++) {
            Tools.addObject(imgIndex, x * w, posy, Graphics.LEFT | Graphics.TOP, Tools.TRANS_NONE, anchor);
        }
    }

    public static final byte SCEEN_MOVE = 20;
    /**
     * Screen point that AdjustSrceen and AdjustSrceenWorldCup keep the tracked position on.
     */
    public static final int posX = 88;
    public static final int posY = 130;

    /**
     * Per-step movement that covers the distance to the end point in count steps. Integer division
     * truncates toward zero, so from 100,50 to 60,40 in 4 steps the result is -10,-2. When both
     * parts truncate to zero, such as 2,1 in 4 steps, both become defString.
     */
    public static int[] getFireSpeed(int startX, int startY, int endX, int endY, int count, int defString) {
        int[] speed = new int[2];
        speed[0] = (endX - startX) / count;
        speed[1] = (endY - startY) / count;

        if (speed[0] == 0 && speed[1] == 0) {
            speed[0] = defString;
            speed[1] = defString;
        }
        return speed;
    }

    /**
     * Same camera placement as AdjustSrceen but with fixed 480 by 300 bounds instead of MapW and
     * MapH, and it requests no shake.
     */
    public void AdjustSrceenWorldCup(int x, int y) {
        setOffX = (short) (x - posX);
        setOffY = (short) (y - posY);
        setOffX = (short) Math.max(setOffX, 0);
        setOffX = (short) Math.min(setOffX, 480 - SCREEN_WIDTH);
        setOffY = (short) Math.max(setOffY, 0);
        setOffY = (short) Math.min(setOffY, 300 - SCREEN_HEIGHT);
    }

    /**
     * A position is allowed only with x from 26 to MapW - frameWidth - 26 and y from roadTop + 10
     * (113) to MapH - 5 (254), with both ends included.
     */
    public boolean canMove(int x, int y, int frameWidth, int frameHeight, GameRole player) {
        if (x < 26 || x > GameMap.MapW - frameWidth - 26
                || y < GameMap.roadTop + 10 || y > GameMap.MapH - 5) {
            return false;
        }
        return true;
    }

    int carData[];

    /**
     * The counter in carData[3] rises on every call. When it reaches 200, the direction flips and
     * the counter restarts at 0, so each leg covers about 1000 px at 5 px per call. The parity of
     * the counter alternates the two frames, and the sprite is mirrored while moving left.
     */
    public void drawCar() {
        carData[3]++;
        if (carData[3] == 200) {
            carData[4] = -1 * carData[4];
            carData[3] = 0;
        }
        byte frame[][] = {{0, 0, 79, 41},
                          {0, 41, 79, 40},};
        if (carData[4] == 1) {
            carData[0] += 5;
            Tools.addObject(Tools.IMG_CAR, carData[0], carData[1], frame[carData[3] % 2], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 1000);
        } else {
            carData[0] -= 5;
            Tools.addObject(Tools.IMG_CAR, carData[0], carData[1], frame[carData[3] % 2], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, 1000);
        }
    }

    /**
     * Type 0 is a 27x40 strip. The twelve-tick pattern switches its source x between 0 and 27
     * every three ticks. Ticks 6 to 8 of each twelve get a transform value of 1 instead of 0. Type
     * 1 draws the base frame every tick and adds the small frame at x+15, y-20 only when gameTimes
     * is a multiple of 150. Any other type draws nothing.
     */
    public void drawAudience(int x, int y, int type) {
        byte frame[][] = null;
        byte index[] = null;
        switch (type) {
            case 0:
                index = (new byte[]{0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1});
                Tools.addObject(Tools.IMG_AUDIENCE, x, y, (index[GameEngine.gameTimes % index.length] == 1 ? 27 : 0)
                        , 0, 27, 40, Graphics.BOTTOM | Graphics.LEFT, (byte) ((GameEngine.gameTimes / 3) % 4 == 2 ? 1 : 0), y);

                break;
            case 1:
                frame = new byte[][]{
                        {0, 0, 45, 39},
                        {45, 0, 19, 15},};
                Tools.addObject(Tools.IMG_AUDIENCE2, x, y, frame[0], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, y);
                if (GameEngine.gameTimes % 150 == 0) {
                    Tools.addObject(Tools.IMG_AUDIENCE2, x + 15, y - 20, frame[1], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, y);
                }
                break;
            default:
                break;
        }
    }

}
