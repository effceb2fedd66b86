/*
 * Runs the whole game on one thread. Each frame, under the canvas lock, advances the current
 * screen, queues what it draws through Tools, and then draws that queue sorted by layer. The
 * status moves from the logos to the menu, and from startLoading through the loading steps into
 * play. setST is static, so the talk (10) and item picker (32) statuses can be set from outside
 * this class. Key events take the same lock, so they fall between frames. The save record is read
 * once at construction and written by writeDB.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

/**
 * The game screen: fades in the logos, loads a rank step by step, runs and draws it once a frame,
 * and shows the talk after it.
 */
public class MyGameCanvas extends GameCanvas implements Runnable {

    /**
     * Set by the constructor; GameMIDlet and the tests reach the canvas through it.
     */
    static MyGameCanvas me;

    /**
     * Besides the ST_ values, 7 plays the game, 10 shows the talk, 15 returns to the menu and 32
     * holds the game on the item picker.
     */
    static byte gameStatus;
    static int gameTime;
    static boolean isOver;

    static final Font FONT_MEDIUM = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    // 画布自己的状态, values no other file tests
    static final byte ST_LOGO = 1;
    static final byte ST_MENU = 2;
    static final byte ST_LOADING = 3;

    static final int LOGO_TIME = 20;
    static final String DB_NAME = "basketball";

    // 道具数量 (items 0 to 8)
    static byte[] roleItem = {3, 3, 3, 3, 3, 3, 3, 3, 3};
    /**
     * Position in roleItem shown by the item picker. It wraps in both directions.
     */
    int itemIndex;

    boolean isFightChoose;
    // 1 once that opponent team is beaten
    byte[] teamData = new byte[GameEngine.MaxEnemyNum];
    /**
     * Seen in status 7, it sends play back to the menu. startLoading and toMenu clear it so it
     * cannot end the next rank.
     */
    boolean talkkeyPressed;

    GameMIDlet midlet;
    GameEngine engine;
    Graphics g;

    FadingImage logo;
    int logoIndex;
    int logoTime;
    int loadStep;
    int talkIndex;
    // 23 比赛失败, 24 比赛胜利
    String[] matchTalk = {"\u6bd4\u8d5b\u5931\u8d25", "\u6bd4\u8d5b\u80dc\u5229"};

    public MyGameCanvas(GameMIDlet midlet) {
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;
        me = this;
        engine = new GameEngine();
        engine.readRoleData();
        // readDB writes into engine.miniGame and GameEngine.match players, so it runs after the
        // engine is built and its role data read.
        readDB();
        g = getGraphics();
        g.setFont(FONT_MEDIUM);
        logo = new FadingImage("logo1", false);
        setST(ST_LOGO);
        // Started last, once the graphics, logo and status its first frame uses are set.
        new Thread(this).start();
    }

    public static void setST(byte status) {
        gameStatus = status;
    }

    /**
     * Synchronized with frame, so no frame sees a half-reset loadStep.
     */
    public synchronized void startLoading(Display display) {
        loadStep = 0;
        talkkeyPressed = false;
        setST(ST_LOADING);
        display.setCurrent(this);
    }

    void toMenu() {
        talkkeyPressed = false;
        setST(ST_MENU);
        midlet.showMenu();
    }

    public void run() {
        while (true) {
            synchronized (this) {
                frame();
            }
            // outside the lock: flushing waits for the event thread, which delivers the keys
            flushGraphics();
            try {
                Thread.sleep(GameMIDlet.sleepTime);
            } catch (InterruptedException e) {
            }
        }
    }

    void frame() {
        if (gameStatus == ST_MENU) {
            return;
        }
        // Clears any translation left by the talk or item case, so the clear and the game draw
        // start from screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        drawCleanScreen(g, 0xffffff);
        switch (gameStatus) {
            case ST_LOGO:
                logo.fading();
                logo.draw(g);
                // Each logo stays LOGO_TIME frames, so the menu shows after 40 frames, about 4 s
                // at the 100 ms delay.
                if (++logoTime == LOGO_TIME) {
                    logoTime = 0;
                    if (++logoIndex == 1) {
                        logo = new FadingImage("logo2", false);
                    } else {
                        logo = null;
                        toMenu();
                    }
                }
                break;
            case ST_LOADING:
                // loadStep counts 0, 1, 2 across frames, and play starts on the frame whose step
                // reports done.
                if (engine.initGame(loadStep++)) {
                    setST((byte) 7);
                }
                break;
            case 7:
                engine.runGame();
                engine.drawGame(g);
                if (talkkeyPressed) {
                    toMenu();
                }
                break;
            case 10:
                // Moves drawing into world coordinates, so adding the map offset back places the
                // box at screen position 35, 90.
                g.translate(-GameMap.setOffX, -GameMap.setOffY);
                drawTalk(g, GameMap.setOffX + 35, GameMap.setOffY + 90);
                break;
            case 15:
                toMenu();
                break;
            case 32:
                // 选择道具: the game is held while one item and its count are shown
                g.translate(-GameMap.setOffX, -GameMap.setOffY);
                engine.match.drawSingleItem(GameMap.setOffX + 107, GameMap.setOffY + 147, itemIndex);
                break;
        }
        // Draws everything queued this frame, whatever the status.
        drawList(g);
    }

    /**
     * Draws this frame's list from the lowest drawLevel up, then empties it.
     */
    void drawList(Graphics g) {
        int[] obj = Tools.drawObj;
        // Insertion sort on drawLevel. The strict comparison keeps objects of equal level in the
        // order they were added.
        for (int i = 1; i < Tools.max_obj; i++) {
            int k = obj[i];
            int j = i - 1;
            while (j >= 0 && Tools.drawLevel[obj[j]] > Tools.drawLevel[k]) {
                obj[j + 1] = obj[j];
                j--;
            }
            obj[j + 1] = k;
        }
        for (int i = 0; i < Tools.max_obj; i++) {
            Tools.drawMe(g, obj[i]);
        }
        Tools.max_obj = 0;
    }

    /**
     * Synchronized with frame, so a key never changes state in the middle of a frame.
     */
    protected synchronized void keyPressed(int keyCode) {
        switch (gameStatus) {
            case 7:
                engine.test(keyCode);
                engine.ctrl(keyCode);
                break;
            case 10:
                if (keyCode == -5 || keyCode == KEY_NUM5) {
                    toMenu();
                }
                break;
            case 32:
                switch (keyCode) {
                    case -3:
                    case KEY_NUM4:
                        // Adding length - 1 before the modulo keeps the result non-negative: from
                        // 0 with 9 items it gives 8.
                        itemIndex = (itemIndex + roleItem.length - 1) % roleItem.length;
                        break;
                    case -4:
                    case KEY_NUM6:
                        itemIndex = (itemIndex + 1) % roleItem.length;
                        break;
                    case -5:
                    case KEY_NUM5:
                    case KEY_NUM0:
                        setST((byte) 7);
                        break;
                }
                break;
        }
    }

    protected synchronized void keyReleased(int keyCode) {
        if (gameStatus == 7) {
            engine.ctrlReleased();
        }
    }

    public void toTalkStatus(int n) {
        talkIndex = n;
    }

    /**
     * Adds the talk box and its text, wrapped to the box, above the game at world position x, y.
     */
    public void drawTalk(Graphics g, int x, int y) {
        // Indices past strEnd pick matchTalk by talkIndex - 23, so 23 gives the first text and 24
        // the second.
        String s = talkIndex < engine.miniGame.strEnd.length ? engine.miniGame.strEnd[talkIndex] : matchTalk[talkIndex - 23];
        Tools.addObject(Tools.TYPE_RECT, x, y, 170, 80, true, Tools.TOP, 0x000080, 2000);
        int line = 0;
        int start = 0;
        // Each line is the longest run whose next character would pass 160 px, inside the 170 px
        // box with a 5 px inset. The end == s.length() test comes first, so substring never reads
        // past the string.
        for (int end = 1; end <= s.length(); end++) {
            if (end == s.length() || FONT_MEDIUM.stringWidth(s.substring(start, end + 1)) > 160) {
                Tools.addObject(Tools.TYPE_STRING, s.substring(start, end), x + 5, y + 5 + line++ * FONT_MEDIUM.getHeight(), Tools.TOP, 0xffffff, 2001);
                start = end;
            }
        }
    }

    public void drawCleanScreen(Graphics g, int color) {
        g.setColor(color);
        g.fillRect(-g.getTranslateX(), -g.getTranslateY(), getWidth(), getHeight());
    }

    public void drawBg(int x, int y, int layer) {
        Tools.addObject(Tools.TYPE_RECT, x, y, getWidth(), getHeight(), true, Tools.TOP, 0, layer);
    }

    /**
     * 存档: money, beaten teams, training stages, items and the trained stats of players 0 and 1.
     */
    public void writeDB() throws Exception {
        // Layout: money as an int, teamData, both levelData rows, the nine roleItem counts, five
        // stat bytes each for players 0 and 1, then gasSpeed. readDB must read in the same order.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bout);
        out.writeInt(engine.money);
        out.write(teamData);
        out.write(engine.miniGame.levelData[0]);
        out.write(engine.miniGame.levelData[1]);
        out.write(roleItem);
        for (int i = 0; i < 2; i++) {
            GameRole p = GameEngine.match.players[i];
            out.write(new byte[]{p.speedX, p.threePoint, p.strength, p.twoPoint, p.upPoint});
        }
        out.writeByte(GameEngine.match.gasSpeed);
        byte[] data = bout.toByteArray();
        RecordStore rs = RecordStore.openRecordStore(DB_NAME, true);
        // A new store gives the first record id 1, and later saves overwrite that record.
        if (rs.getNumRecords() == 0) {
            rs.addRecord(data, 0, data.length);
        } else {
            rs.setRecord(1, data, 0, data.length);
        }
        rs.closeRecordStore();
    }

    /**
     * 读档: with no record the game starts fresh.
     */
    void readDB() {
        // Opening with create false throws when no store exists, and the catch then keeps the
        // defaults.
        try {
            RecordStore rs = RecordStore.openRecordStore(DB_NAME, false);
            // getRecord returns the bytes, so the store can close before they are parsed.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
            rs.closeRecordStore();
            engine.money = in.readInt();
            in.readFully(teamData);
            in.readFully(engine.miniGame.levelData[0]);
            in.readFully(engine.miniGame.levelData[1]);
            in.readFully(roleItem);
            for (int i = 0; i < 2; i++) {
                GameRole p = GameEngine.match.players[i];
                p.speedX = in.readByte();
                p.threePoint = in.readByte();
                p.strength = in.readByte();
                p.twoPoint = in.readByte();
                p.upPoint = in.readByte();
            }
            GameEngine.match.gasSpeed = in.readByte();
        } catch (Exception e) {
        }
    }
}
