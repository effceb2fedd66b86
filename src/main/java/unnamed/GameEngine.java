/*
 * Runs one game session: it routes key presses, per-tick updates and drawing to either the
 * basketball match or one of the mini games, chosen by the static gameRank. Short effects and
 * thrown items are kept as small int arrays in two static Vectors; drawEffect, moveItem and
 * drawItem advance those arrays in place and remove finished entries. Loading is split into
 * numbered steps through initGame, where only step 16 reports completion. The class also reads the
 * binary clip and frame tables for roles, and runs two scripted scenes: the flying droppers and
 * the picture reveal.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * hitEffectV and item are static, so their entries are shared by every instance and outlive it
 * until they are cleared, as initGame step 2 does for effects.
 */
public final class GameEngine {

    /**
     * Copied from MyGameCanvas.me when the engine is built, so it is null if the canvas was not
     * created first.
     */
    MyGameCanvas canvas;
    /**
     * Its setOffX and setOffY act as the camera offset: drawGame translates by their negatives and
     * screenShake moves setOffY.
     */
    GameMap map;//地图指针

    /**
     * The player's own role; its HP seeds showHP in load step 7, and in rank 6 its headData is
     * copied onto match.players[0].
     */
    GameRole role;
    GameRole roleopen;

    GameRole[] enemy;

    MiniGame miniGame;

    short[][] enemyData;
    /**
     * Selects the mode for every dispatcher here: 0 is the match, 1 to 6 are mini games, and 6
     * also runs the match logic with attacks and items; other values make all dispatchers do
     * nothing.
     */
    static byte gameRank;
    /**
     * Shared generator; drawSuperMan shifts nextInt() right by one without sign so the modulo
     * index is never negative.
     */
    static Random rnd = new Random();

    /**
     * Cleared in load step 12; nothing in this class sets it true.
     */
    static boolean canPassRank;
    static final byte MaxEnemyNum = 10;

    /**
     * Points at the most recently constructed engine, because the constructor stores this;
     * readRoleData goes through it.
     */
    static GameEngine engine;

    /**
     * The game ball, of kind 0; load steps 3 and 16 hide it and put it back in STATUS_BALL_HAVE.
     */
    Ball ball = new Ball(this, 0);
    /**
     * Three kind-1 balls, rebuilt in initImage for ranks 0, 3 and 6 only; other ranks keep
     * whatever array was left before.
     */
    Ball[] balleff;

    int money = 100;

    /**
     * Counts calls to drawGame, so it advances once per drawn frame and is never reset here.
     */
    static int gameTimes;

    static Match match;
    byte curBracket;

    /**
     * Countdown read by screenShake; setting it to n gives n ticks of alternating vertical jitter.
     */
    static byte shakeTime = 0;

    boolean ishit = false;

    short showHP = 100;
    short showMP = 100;

    //效果类型
    public static final byte EFFECT_HITEFF = 0;
    /**
     * These constants go in slot 3 of each hitEffectV entry and pick the branch in drawEffect.
     */
    public static final byte EFFECT_DNACE = 1;
    public static final byte EFFECT_DEAD = 3;
    public static final byte EFFECT_HITNUMBER = 4;
    public static final byte EFFECT_SKILL1 = 5;
    public static final byte EFFECT_FIRE = 6;
    public static final byte EFFECT_THREEPOINT = 7;
    public static final byte EFFECT_SKILL4 = 8;
    public static final byte EFFECT_ROLEWIN = 9;
    public static final byte EFFECT_ROLELOSE = 10;
    public static final byte EFFECT_TNTEFF = 11;
    public static final byte EFFECT_BANANA = 12;

    //0 x
    //1 y
    //2 帧号
    //3 EFFECTTYPE
    //4 方向 0=右 1=左
    //5 teamID
    public static Vector hitEffectV = new Vector();

    /**
     * Entries come from addItem as int[8]: x, y, type, teamID, time, status, frame, and slot 7,
     * which each item type uses in its own way: vertical step for the tortoise, fuse countdown for
     * TNT, and fling direction for the banana after a hit.
     */
    public static Vector item = new Vector();

    //0 x
    //1 y
    //2 type
    //3 teamID
    //4 time
    //5 status
    //6 frame
    //7 HP
    public static final byte ITEM_WUGUI = 0;
    /**
     * These go in slot 2 of an item entry and choose the branch in moveItem and drawItem.
     */
    public static final byte ITEM_TNT = 1;
    public static final byte ITEM_BANANA = 2;

    //0 x
    //1 y
    //2 surX
    //3 surY
    //4 方向
    //5 计时
    //6 status
    int[][] superManData = new int[][]{
        {-100, -100, -100, -100, -100, 0, 0, 0, 0, -1},
        {-100, -100, -100, -100, -100, 0, 0, 0, 0, -1}
    };

    //0 sx
    //1 sy
    //2 dx
    //3 dy
    //4 frame
    //5 status
    int[] girlData = new int[]{336, 55, 335, 55, 0, 0};
    /**
     * Set true when the picture scene reaches status 3, and cleared by load step 8; while it stays
     * true, status 3 holds.
     */
    boolean isGirlShow;

    /**
     * The static engine is assigned first, so code run later through GameEngine.engine sees this
     * instance; role and roleopen both start on the left team before the match, canvas, map and
     * mini games are set up.
     */
    public GameEngine() {
        engine = this;

        role = new GameRole(this, 2, "kbz", 0, 0, 3, 5, 3, 2, 0, 0, 0, 0, 0, 0, 0);
        roleopen = new GameRole(this, 2, "kbz", 100, 0, 3, 5, 3, 0, 0, 0, 0, 0, 0, 0, 100);
        role.teamID = GameInterface.TEAM_LEFT;
        roleopen.teamID = GameInterface.TEAM_LEFT;

        match=new Match(this);

        canvas = MyGameCanvas.me;
        map = new GameMap(this, 240, 320);

        miniGame = new MiniGame(this);

    }

    /**
     * Key releases only matter in ranks 0 and 6 (the match), 2 and 3; other ranks ignore them.
     */
    public void ctrlReleased() {

        switch (gameRank) {
            case 0:
            case 6:
                match.ctrlRelease();
                break;

            case 2://转球
                miniGame.releasRotateBall();
                break;
            case 3:
                miniGame.releaseMatch();
                break;
        }

    }

    /**
     * Debug keys: '#' clears MyConnection.isWait and prints the current player's position, the
     * camera offset and the match state; '*' toggles the loop sleep between 100 and 1000, and any
     * other current value becomes 100.
     */
    public void test(int keyCode) {

        switch (keyCode) {

            case '#':
                MyConnection.isWait = false;
                System.out.println("x=" + match.players[match.curRoleIndex].x + "  y=" + match.players[match.curRoleIndex].y + "     setoffX=" + map.setOffX + "       setoffY=" + map.setOffY + "    match=" + match.matchState + "     matchtime=" + match.matchTime);
                break;
            case '*':
                if (GameMIDlet.sleepTime == 100) {
                    GameMIDlet.sleepTime = 1000;
                } else {
                    GameMIDlet.sleepTime = 100;
                }
                break;

        }

    }

    /**
     * Each rank from 1 to 6 maps to its mini game constant, so rank 6 presses go to the COMPLETE
     * mini game even though its releases and updates go to the match.
     */
    public void ctrl(int keyCode) {
        switch (gameRank) {
            case 0:
                match.ctrl(keyCode);
                break;

            case 1:
                miniGame.ctrl(keyCode, MiniGame.MINIGAME_DANCE);
                break;

            case 2:
                miniGame.ctrl(keyCode, MiniGame.MINIGAME_ROTATEBALL);
                break;

            case 3:
                miniGame.ctrl(keyCode, MiniGame.MINIGAME_PK);
                break;
            case 4:
                miniGame.ctrl(keyCode, MiniGame.MINIGAME_THROWBALL);
                break;
            case 5:
                miniGame.ctrl(keyCode, MiniGame.MINIGAME_QUESTION);
                break;
            case 6:
                miniGame.ctrl(keyCode, MiniGame.MINIGAME_COMPLETE);
                break;
        }

    }

    /**
     * The translate by the negative camera offset lets every mode draw in map coordinates; effects
     * are queued after the mode so they come last in this frame.
     */
    public void drawGame(Graphics g) {
        gameTimes++;
        g.translate(-map.setOffX, -map.setOffY);

        switch (gameRank) {

            case 0:
                match.drawMatch(g);
                break;

            case 1://跳舞
                miniGame.paint(MiniGame.MINIGAME_DANCE, g);
                break;

            case 2://转球
                miniGame.paint(MiniGame.MINIGAME_ROTATEBALL, g);
                // Ranks 2 and 4 update the map after painting, so the new offset takes effect from
                // the next frame.
                map.setMap();
                break;

            case 3://三分投篮
                miniGame.paint(MiniGame.MINIGAME_PK, g);
                break;

            case 4:
                miniGame.paint(MiniGame.MINIGAME_THROWBALL, g);
                map.setMap();
                break;

            case 5:

                // The question game clears the screen before painting, so nothing from the
                // previous frame stays under it.
                canvas.drawCleanScreen(g, 0);

                miniGame.paint(MiniGame.MINIGAME_QUESTION, g);

                break;

            case 6:
                miniGame.paint(MiniGame.MINIGAME_COMPLETE, g);
                break;
        }

        drawEffect(g);
    }

    /**
     * Checks for rank completion only while gameStatus is 7; the dance ends when danceEnd()
     * reports true and the quiz when isPass is set, and both switch the canvas to state 15.
     */
    public void rankEnd() {
        if (MyGameCanvas.gameStatus != 7) {
            return;
        }
        switch (gameRank) {
            case 1://跳舞
                if (miniGame.danceEnd()) {
                    MyGameCanvas.setST((byte) 15);
                }
                break;
            case 5:
                if(miniGame.isPass){
                    MyGameCanvas.setST((byte) 15);
                }
                break;
        }
    }

    /**
     * Completion is checked before the move, so a rank that ends this tick still runs its move;
     * ranks other than 0 and 6 have no logic here.
     */
    public void runGame() {
        rankEnd();

        switch (gameRank) {

            case 0:
                match.moveMatch();
                break;
            case 6:
                match.moveMatch();
                checkPlayerAttack();
                moveItem();
                break;
        }
    }

    /**
     * Worked example: setOffY 100 with shakeTime 3 gives 102 (count 2, even), then 100 (count 1),
     * then 102 (count 0); afterwards no further jitter.
     */
    public void screenShake() {
        if (shakeTime > 0) {
            shakeTime--;
            map.setOffY = (short) ((shakeTime % 2 == 0) ? (map.setOffY + 2) : (map.setOffY - 2));
        }

        // The clamp to [0, MapH] runs on every call, even when no shake is active.
        map.setOffY = (short) Math.max(map.setOffY, 0);
        map.setOffY = (short) Math.min(map.setOffY, GameMap.MapH);
    }

    /**
     * **************************************************************************
     * 攻击判定  只处理没有子弹的攻击  e.g 扫腿 扣篮
     * role.eleTime>0 扫腿 攻击
     * *
     */
    public void checkPlayerAttack() {
        // Each player's hit box starts at sx and y, is w + lx + rx wide and bh high; every player
        // is tested as an attacker.
        for (int i = 0; i < match.players.length; i++) {//遍历攻击者
            // While eleTime is positive, the shock hits every player from index 2 upward whose box
            // overlaps, with no team check.
            if (match.players[i].eleTime > 0) {

                for (int j = 2; j < match.players.length; j++) {//遍历受攻击
                    if (Tools.hit(match.players[i].sx, match.players[i].y, match.players[i].w + match.players[i].lx + match.players[i].rx, match.players[i].bh, match.players[j].sx, match.players[j].y, match.players[j].w + match.players[j].lx + match.players[j].rx, match.players[j].bh)) {
                        match.players[j].InjureEff(GameInterface.STATUS_ELEC, match.players[j].isLeft);
                    }
                }
            }
            // Animation indices 19 and 23 deal 5 damage with the flag false to overlapping
            // opponents; index 20 deals 5 with the flag true, using a box moved 25 down and 50
            // high.
            switch (match.players[i].curIndex) {
                case 19:
                case 23:
                    for (int j = 0; j < match.players.length; j++) {
                        if (match.players[i].teamID != match.players[j].teamID) {
                            if (Tools.hit(match.players[i].sx, match.players[i].y, match.players[i].w + match.players[i].lx + match.players[i].rx, match.players[i].bh, match.players[j].sx, match.players[j].y, match.players[j].w + match.players[j].lx + match.players[j].rx, match.players[j].bh)) {
                                match.players[j].Injure(5, false, match.players[i].isLeft);
                            }
                        }
                    }
                    break;

                case 20:
                    for (int j = 0; j < match.players.length; j++) {
                        if (match.players[i].teamID != match.players[j].teamID) {
                            if (Tools.hit(match.players[i].sx, match.players[i].y + 25, match.players[i].w + match.players[i].lx + match.players[i].rx, 50, match.players[j].sx, match.players[j].y, match.players[j].w + match.players[j].lx + match.players[j].rx, match.players[j].bh)) {
                                match.players[j].Injure(5, true, match.players[i].isLeft);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 自定义hit
     */
    public boolean hit(int x1, int y1, int w1, int h1, int h12, int dy, int x2, int y2, int w2, int h2, int h22, int dy2) {
        // True only when both box pairs overlap: one with both tops moved down 2 and heights h12
        // and h22, and one with the tops moved by dy and dy2 and heights h1 and h2.
        if (Tools.hit(x1, y1 + 2, w1, h12, x2, y2 + 2, w2, h22) && Tools.hit(x1, y1 + dy, w1, h1, x2, y2 + dy2, w2, h2)) {
            return true;
        }
        return false;
    }

    /**
     * On overlap, self is pushed just outside other against its movement, with horizontal movement
     * taking priority; vertical separation uses a fixed depth of 4. Example: other.x 50, other.w
     * 20 and dx negative set self.x to 71. It returns false when there is no overlap or both dx
     * and dy are zero.
     */
    public boolean roleHit(GameInterface self, GameInterface other, byte dx, byte dy) {
        if (Tools.hit(self, other)) {
            if (dx < 0) {
                self.x = other.x + other.w + 1;
                return true;
            } else if (dx > 0) {
                self.x = other.x - self.w - 1;
                return true;
            } else if (dy < 0) {
                self.y = other.y + 4 + 1;
                return true;
            } else if (dy > 0) {
                self.y = other.y - 4 - 1;
                return true;
            }
        }
        return false;
    }

    public void check() {
        if (role.injureTime == 0) {
        }
    }

    final void drawInterFace(Graphics g, int x, int y) {
    }

    /**
     * 按步骤初始化或释放资源, 只有步骤16返回true
     */
    public boolean initGame(int itemSize) {

        // Steps without a case do nothing and return false; step 16 is the only one that returns
        // true.
        switch (itemSize) {
            // Teardown: drops enemies, empties the effect list, releases all images and resets the
            // canvas timer.
            case 2://结束游戏 释放资源
                enemy = null;
                hitEffectV.removeAllElements();
                Tools.removeAllImage();

                MyGameCanvas.gameTime = 0;
                System.gc();
                break;
            // Steps 3 and 9 loop over match.players, so match must already hold its player array.
            case 3:
                MyGameCanvas.isOver = false;
                ball.isShow = false;
                ball.setStatus(GameInterface.STATUS_BALL_HAVE);
                for (int i = 0; i < match.players.length; i++) {
                    match.players[i].setStatus(GameInterface.STATUS_STOP);
                }
                System.gc();
                break;

            case 4:
                Tools.getImage(Tools.IMG_HITEFF);
                break;
            case 5:
                initImage();
                break;
            case 7:
                // The map is built for the current gameRank, and showHP starts from the role's
                // current HP.
                map.init(gameRank);
                Tools.getImage(Tools.IMG_INTERFACE);
                showHP = role.HP;
                System.gc();
                break;
            // Resets the picture scene to status 0 with its start coordinates, and clears
            // isGirlShow.
            case 8:
                isGirlShow = false;
                girlData = new int[]{336, 55, 335, 55, 0, 0};
                break;
            case 9:
                for (int i = 0; i < match.players.length; i++) {
                    match.players[i].initEff();//初始化角色出场效果
                }
                break;
            case 10:
                // Steps 10 and 11 load the two images drawGirlPicture draws.
                Tools.getImage(Tools.IMG_PICTRUE4);
                break;
            case 11:
                Tools.getImage(Tools.IMG_BU);
                break;
            case 12:
                canPassRank = false;
                System.gc();
                break;
            case 15:
                // A failed save is printed and ignored, so loading goes on to step 16.
                try{
                    canvas.writeDB();
                }catch(Exception e){
                    System.out.println("writeDB error");
                }
                break;
            case 16:
                ball.isShow=false;
                ball.setStatus(GameInterface.STATUS_BALL_HAVE);
                return true;
                
        }

        return false;
    }

    /**
     * 存放加载图片的方法
     */
    public void initImage() {
        // Ranks 1 to 5 pass levelData[0][rank - 1] as their level; rank 6 passes levelData[0][5].
        switch (gameRank) {//特殊资源
            case 0:
                // The third argument is the negation of canvas.isFightChoose; players are then
                // placed with the left team as reference.
                match.init(match.leftTeamNum, match.RightTeamNum, !canvas.isFightChoose);
                balleff = new Ball[3];
                for (int i = 0; i < 3; i++) {
                    balleff[i] = new Ball(this, 1);
                }
                match.initPos(GameInterface.TEAM_LEFT);

                break;

            case 1:
                miniGame.init(MiniGame.MINIGAME_DANCE, miniGame.levelData[0][0]);
                break;

            case 2:
                miniGame.init(MiniGame.MINIGAME_ROTATEBALL, miniGame.levelData[0][1]);
                break;

            case 3:
                balleff = new Ball[3];
                for (int i = 0; i < 3; i++) {
                    balleff[i] = new Ball(this, 1);
                }
                miniGame.init(MiniGame.MINIGAME_PK, miniGame.levelData[0][2]);
                break;

            case 4:
                miniGame.init(MiniGame.MINIGAME_THROWBALL, miniGame.levelData[0][3]);
                break;

            case 5:
                miniGame.init(MiniGame.MINIGAME_QUESTION, miniGame.levelData[0][4]);
                break;
            case 6:
                miniGame.init(MiniGame.MINIGAME_COMPLETE, miniGame.levelData[0][5]);
                balleff = new Ball[3];
                for (int i = 0; i < 3; i++) {
                    balleff[i] = new Ball(this, 1);
                }
                // The player's head data is copied onto match.players[0] before positioning.
                match.players[0].headData=role.headData;
                match.initPos(GameInterface.TEAM_LEFT);
                break;
        }
    }

    public void drawEffect(Graphics g) {

        // The loop runs backwards so removeElementAt(i) does not shift entries that have not been
        // visited yet. Slot 2 is the frame counter. dxArr rows are source rectangles {x, y, w, h},
        // index is the frame sequence, and spaceX, spaceX2 and spaceY are per-frame offsets added
        // to the stored position.
        for (int i = hitEffectV.size() - 1; i >= 0; i--) {

            int[] data = (int[]) hitEffectV.elementAt(i);

            int drawImgIndex = -1;

            byte[] spaceX = null;
            byte[] spaceY = null;
            byte[] spaceX2 = null;
            byte[] index = null;
            short dxArr[][] = null;

            // Cases ending in continue draw themselves; cases ending in break fall through to the
            // shared draw after the switch.
            switch (data[3]) {
                case EFFECT_HITEFF:         //击中效果
                    dxArr = new short[][]{
                        {0, 0, 25, 34},
                        {25, 0, 23, 34},
                        {48, 0, 24, 34}
                    };
                    // Example: an entry at x 100, y 80, direction 0 draws rectangle 0 at (100,
                    // 80), then rectangle 1 at (102, 77), and is removed after that second tick.
                    index = new byte[]{
                        0, 1
                    };//帧序列
                    spaceX = new byte[]{//位移
                        0, 2
                    };
                    spaceY = new byte[]{//
                        0, -3
                    };
                    spaceX2 = new byte[]{//位移
                        0, 3
                    };

                    drawImgIndex = 35;
                    break;
                case EFFECT_DNACE:
                    // Drawn centred with no movement, one rectangle per tick, and removed after
                    // six ticks.
                    dxArr = new short[][]{
                        {0, 0, 7, 7},
                        {7, 0, 25, 25},
                        {32, 0, 37, 37},
                        {69, 0, 43, 44},
                        {0, 37, 41, 41},
                        {41, 43, 29, 29}
                    };
                    drawImgIndex = 25;
                    index = new byte[]{
                        0, 1, 2, 3, 4, 5
                    };
                    Tools.addObject(drawImgIndex, data[0], data[1], dxArr[index[data[2]]], Graphics.HCENTER | Graphics.VCENTER, Tools.TRANS_NONE, data[1] + 10);
                    data[2]++;
                    if (data[2] >= index.length) {
                        hitEffectV.removeElementAt(i);
                    }
                    continue;
                case EFFECT_ROLEWIN:
                    dxArr = new short[][]{
                        {0, 69, 28, 43},
                        {29, 69, 26, 42}
                    };
                    // The image depends on the team in slot 5; the two rectangles alternate each
                    // tick and nothing removes the entry here, so it stays until the list is
                    // cleared.
                    Tools.addObject(data[5] == GameInterface.TEAM_LEFT ? Tools.IMG_LEFTROLE2 : Tools.IMG_RIGHTROLE2, data[0], data[1], dxArr[data[2] % 2], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, data[1] + 10);
                    data[2]++;
                    continue;
                case EFFECT_ROLELOSE:
                    dxArr = new short[][]{
                        {40, 25, 30, 35},
                        {70, 25, 23, 34},
                        {55, 60, 23, 35}
                    };
                    // The body and the arms use image 98 when teamID is 2.
                    Tools.addObject(data[5] == GameInterface.TEAM_LEFT ? Tools.IMG_LEFTROLE2 : Tools.IMG_RIGHTROLE2, data[0], data[1], dxArr[0], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, data[1] + 10);
                    // The arm rectangle and its vertical offset switch on the parity of the frame
                    // counter; the second arm sits 21 px to the right and is mirrored. Like the
                    // win pose, this entry is never removed here.
                    if (data[2] % 2 == 0) {
                        Tools.addObject(data[5] == GameInterface.TEAM_LEFT ? Tools.IMG_LEFTROLE2 : Tools.IMG_RIGHTROLE2, data[0] - 14, data[1] - 1, dxArr[1], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, data[1] + 10);
                        Tools.addObject(data[5] == GameInterface.TEAM_LEFT ? Tools.IMG_LEFTROLE2 : Tools.IMG_RIGHTROLE2, data[0] + 21, data[1] - 1, dxArr[1], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, data[1] + 10);
                    } else {
                        Tools.addObject(data[5] == GameInterface.TEAM_LEFT ? Tools.IMG_LEFTROLE2 : Tools.IMG_RIGHTROLE2, data[0] - 14, data[1] + 1, dxArr[2], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, data[1] + 10);
                        Tools.addObject(data[5] == GameInterface.TEAM_LEFT ? Tools.IMG_LEFTROLE2 : Tools.IMG_RIGHTROLE2, data[0] + 21, data[1] + 1, dxArr[2], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_HORIZONTAL, data[1] + 10);
                    }
                    data[2]++;
                    continue;


                case EFFECT_DEAD:   //死掉的效果

                    dxArr = new short[][]{
                        {0, 0, 15, 27},
                        {16, 0, 19, 27},
                        {36, 0, 21, 23},
                        {57, 0, 21, 18}
                    };
                    spaceX = new byte[]{//位移
                        0, -1, -2, 1
                    };
                    spaceX2 = new byte[]{//位移
                        0, -3, 0, -1
                    };
                    spaceY = new byte[]{//位移
                        0, -2, -7, -8
                    };
                    index = new byte[]{
                        0, 1, 2, 3
                    };
                    break;


                case EFFECT_SKILL1:
                    // The sequence 0, 1, 2, 0, 1, 2 plays the three rectangles twice, so the
                    // effect lasts six ticks.
                    dxArr = new short[][]{
                        {0, 0, 100, 99},
                        {100, 0, 62, 58},
                        {107, 63, 35, 34}
                    };
                    drawImgIndex = 81;
                    index = new byte[]{
                        0, 1, 2, 0, 1, 2
                    };
                    Tools.addObject(drawImgIndex, data[0], data[1], dxArr[index[data[2]]], Graphics.HCENTER | Graphics.VCENTER, Tools.TRANS_NONE, data[1] + 10);
                    data[2]++;
                    if (data[2] >= index.length) {
                        hitEffectV.removeElementAt(i);
                    }
                    continue;
                case EFFECT_FIRE:
                    dxArr = new short[][]{
                        {0, 0, 26, 8},
                        {0, 8, 37, 20},
                        {0, 29, 46, 35},
                        {47, 0, 42, 44},
                        {47, 45, 42, 36},
                        {3, 67, 36, 16}
                    };
                    // Both direction tables are the same, so direction only flips the image; the y
                    // offsets add up to -28 over the six frames.
                    spaceX = new byte[]{//位移
                        0, -5, -5, 2, 0, 3
                    };
                    spaceX2 = new byte[]{//位移
                        0, -5, -5, 2, 0, 3
                    };
                    spaceY = new byte[]{//位移
                        0, 0, 0, 0, -6, -22
                    };
                    index = new byte[]{
                        0, 1, 2, 3, 4, 5
                    };
                    drawImgIndex = 31;



                    break;

                case EFFECT_THREEPOINT:
                    dxArr = new short[][]{
                        {0, 0, 53, 42},
                        {55, 0, 49, 35},
                        {0, 42, 55, 30},
                        {55, 34, 48, 28},
                        {0, 72, 38, 27},
                        {55, 66, 44, 26}
                    };
                    index = new byte[]{
                        0, 1, 2, 3, 4, 5
                    };
                    byte[] yyy = new byte[]{
                        0, 5, 6, 0, 12, 12
                    };

                    // Drawn at the fixed start position, anchored bottom-left, and removed after
                    // six ticks.
                    Tools.addObject(Tools.IMG_THREEPSHORTEFF,
                            data[0], data[1], dxArr[index[data[2]]],
                            Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE,
                            data[1] + 10);
                    data[2]++;
                    if (data[2] >= index.length) {
                        hitEffectV.removeElementAt(i);
                    }
                    continue;
                case EFFECT_SKILL4:
                    dxArr = new short[][]{
                        {0, 0, 14, 12},
                        {15, 0, 24, 21},
                        {40, 0, 24, 28},
                        {0, 21, 30, 15},
                        {33, 29, 28, 7}
                    };
                    spaceX = new byte[]{//位移
                        0, -4, 0, -3, 1
                    };
                    spaceY = new byte[]{//位移
                        0, 7, -7, -6, -8
                    };
                    index = new byte[]{
                        0, 2, 1, 3, 4
                    };
                    drawImgIndex = 84;

                    // The position is moved inside the call; Java evaluates arguments left to
                    // right, so the layer data[1] + 10 uses the y that has just been updated.
                    Tools.addObject(drawImgIndex, data[0] += spaceX[data[2]], data[1] += spaceY[data[2]], dxArr[index[data[2]]],
                            Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, data[1] + 10);
                    data[2]++;
                    if (data[2] == index.length) {
                        hitEffectV.removeElementAt(i);
                    }
                    continue;


                case EFFECT_TNTEFF:
                    dxArr = new short[][]{
                        {0, 0, 20, 20},
                        {20, 0, 30, 30},
                        {50, 0, 26, 26},
                        {76, 0, 32, 30},
                        {0, 30, 32, 32},
                        {32, 30, 32, 32},
                        {64, 30, 32, 26},
                        {96, 30, 29, 23}
                    };
                    spaceX = new byte[]{//位移
                        0, -5, 2, -3, 0, 0, 0, 2
                    };
                    spaceX2 = new byte[]{//位移
                        0, -5, 2, -3, 0, 0, 0, 2
                    };
                    spaceY = new byte[]{//
                        0, 5, -2, 4, 2, 1, -5, -4
                    };
                    drawImgIndex = 26;
                    index = new byte[]{
                        0, 1, 2, 3, 4, 5, 6, 7
                    };
                    // Each frame tests every player, on both teams, against a box 26 wide
                    // (dxArr[2][2]) and 6 high at the position this frame is about to be drawn at,
                    // so a player can be hit on several frames.
                    for (int j = 0; j < match.players.length; j++) {
                        if (Tools.hit(match.players[j].sx, match.players[j].y, match.players[j].w + match.players[j].lx + match.players[j].rx, match.players[j].bh, (data[0] + spaceX[data[2]]), (data[1] + spaceY[data[2]]), dxArr[2][2], 6)) {
                            match.players[j].InjureEff(GameInterface.STATUS_TNT, match.players[j].isLeft);
                        }
                    }


                    break;
            }

            // The offsets accumulate into slots 0 and 1, so movement adds up from frame to frame;
            // 0x20 | 4 is BOTTOM | LEFT, and direction 1 draws mirrored.
            Tools.addObject(drawImgIndex, data[0] += ((data[4] == 0) ? spaceX[data[2]] : spaceX2[data[2]]), data[1] += spaceY[data[2]],
                    dxArr[index[data[2]]],
                    0x20 | 4,
                    (data[4] == 0) ? Tools.TRANS_NONE : Tools.TRANS_HORIZONTAL,
                    210);
            data[2]++;
            if (data[2] >= index.length) {
                hitEffectV.removeElementAt(i);
            }

        }
    }

    public void AddBlastEffectList(int x, int y, int type, int dir, int teamID) {
        // New entries start at frame 0; the array layout is x, y, frame, type, direction, teamID.
        hitEffectV.addElement(new int[]{x, y, 0, type, dir, teamID});
    }

    public void addItem(int x, int y, int type, int teamID, int HP) {
        // Time, status and frame start at zero; HP goes into slot 7.
        item.addElement(new int[]{
                    x, y, type, teamID, 0, 0, 0, HP
                });
    }

    public void moveItem() {
        // The loop runs backwards so removing an item does not skip the next one.
        for (int i = item.size() - 1; i >= 0; i--) {
            int[] data = (int[]) item.elementAt(i);/*0【x】 1【y】 2【type】 3【teamID】 4【time】 5【state】 6【frame】*/
            switch (data[2]) {
                case ITEM_WUGUI://扔无敌乌龟

                    data[4]++;
                    // The tortoise moves by slot 7 each tick and reverses every 50 ticks or
                    // outside the band from 113 to MapH - 5. Example: a step of 1 from y 120
                    // reaches 170 at tick 50, then heads back up.
                    data[1] += 1 * data[7];
                    if (data[4] % 50 == 0 || data[1] < 103 + 10 || data[1] > map.MapH - 5) {
                        data[7] = -data[7];
                    }
                    break;
                case ITEM_TNT://扔定时炸弹
                    data[4]++;
                    // The fuse counts down once per tick and fires when it drops below zero: an HP
                    // of 3 reads 2, 1, 0, then explodes on the fourth tick, adding a TNT effect 2
                    // px left, facing right, for the same team.
                    data[7]--;
                    if (data[7] < 0) {
                        AddBlastEffectList(data[0] - 2, data[1], EFFECT_TNTEFF, 0, data[3]);
                        item.removeElementAt(i);
                    }
                    break;

                case ITEM_BANANA://扔香蕉
                    data[4]++;
                    // Status 1 is set by drawItem on a hit, which also resets time to 0, so a hit
                    // banana is removed four ticks later.
                    if (data[5] == 1 && data[4] >= 4) {
                        item.removeElementAt(i);
                    }
            }

        }
    }

    public void drawItem(Graphics g) {
        // The y coordinate is passed as the layer, so items lower on screen draw in front.
        for (int i = item.size() - 1; i >= 0; i--) {
            int[] data = (int[]) item.elementAt(i);
            byte[][] dx = null;
            byte[] frame = null;
            byte[] dy = null;
            byte[] dx2 = null;
            byte[] dx3 = null;
            byte[] dx4 = null;
            switch (data[2]) {
                case ITEM_WUGUI:

                    dx = new byte[][]{
                        {0, 0, 26, 14},
                        {0, 14, 26, 14},
                        {0, 28, 26, 14}
                    };

                    Tools.drawShadow(data[0], data[1], 26, 4, data[1]);

                    Tools.addObject(Tools.IMG_TORTOISE,
                            data[0], data[1],
                            dx[(data[4]) % 3],
                            Graphics.BOTTOM | Graphics.LEFT,
                            Tools.TRANS_NONE,
                            data[1]);

                    break;

                case ITEM_TNT:
                    dx = new byte[][]{
                        {0, 7, 16, 19},
                        {16, 4, 21, 22},
                        {37, 0, 24, 26}
                    };
                    dx4 = new byte[]{0, 0, -2, 0};
                    // The TNT frame follows 0, 1, 2, 1 with time and is saved in slot 6; the
                    // remaining fuse from slot 7 is drawn 30 px above, shifted 2 px left on the
                    // third phase.
                    data[6] = (new byte[]{0, 1, 2, 1})[data[4] % 4];
                    Tools.addObject(Tools.IMG_TNT,
                            data[0], data[1],
                            dx[data[6]],
                            Graphics.BOTTOM | Graphics.LEFT,
                            Tools.TRANS_NONE,
                            data[1]);
                    //剩余时间
                    Match.drawNumber(Tools.IMG_NUMBER2, data[7], data[0] + dx4[data[4] % 4], data[1] - 30, 7, Graphics.TOP | Graphics.HCENTER, 600);
                    break;

                case ITEM_BANANA:
                    dx = new byte[][]{
                        {0, 0, 14, 6},
                        {15, 0, 17, 9},
                        {0, 9, 24, 13},
                        {24, 9, 12, 11}
                    };
                    dx3 = new byte[]{0, 1, 2, 1};
                    dx4 = new byte[]{0, -2, -5, -2};
                    dy = new byte[]{0, 3, 5, 3};
                    // Status 0 is a banana lying on the floor: it wobbles with time and is tested
                    // against players of other teams.
                    if (data[5] == 0) {
                        frame = dx3;
                        data[6] = frame[data[4] % 4];
                        Tools.drawShadow(data[0], data[1], dx[data[6]][2], 4, data[1]);

                        Tools.addObject(Tools.IMG_BANANA,
                                data[0] + dx4[data[4] % 4], data[1] + dy[data[4] % 4],
                                dx[data[6]],
                                Graphics.BOTTOM | Graphics.LEFT,
                                Tools.TRANS_NONE,
                                data[1] + 3);

                        for (int j = 0; j < match.players.length; j++) {
                            if (match.players[j].teamID != data[3]) {
                                // The hit width is that of the row drawn this tick.
                                if (Tools.hit(match.players[j].sx, match.players[j].y, match.players[j].w + match.players[j].lx + match.players[j].rx, match.players[j].bh, data[0] + dx4[data[4] % 4], data[1], dx[data[6]][2], 6)) {

                                    match.players[j].InjureEff(GameInterface.STATUS_CLOBBER, match.players[j].isLeft);
                                    // A hit switches the banana to its flung state: time restarts,
                                    // and slot 7 becomes 0 if the victim faces left or 1
                                    // otherwise. The loop goes on, so when several players touch
                                    // it, the last one hit sets the direction.
                                    data[5] = 1;
                                    data[4] = 0;
                                    if (match.players[j].isLeft) {
                                        data[7] = 0;
                                    } else {
                                        data[7] = 1;
                                    }

                                }
                            }
                        }
                    } else {

                        // In the flung state the last row is drawn, moving 4 px per tick toward
                        // the side chosen by slot 7 (12 px by the fourth tick) until moveItem
                        // removes it.
                        data[6] = 3;
                        dy = new byte[]{0, -4, -8, 4};
                        if (data[7] == 0) {
                            dx2 = new byte[]{0, -4, -8, -12};
                        } else {
                            dx2 = new byte[]{0, 4, 8, 12};
                        }

                        Tools.drawShadow(data[0], data[1], dx[data[6]][2], 4, data[1]);
                        Tools.addObject(Tools.IMG_BANANA,
                                data[0] + dx2[data[4] % 4], data[1] + dy[data[4] % 4],
                                dx[data[6]],
                                Graphics.BOTTOM | Graphics.LEFT,
                                Tools.TRANS_NONE,
                                data[1]);
                    }


                    break;
            }
        }
    }

    /////////////////////////////////////////读角色资源文件//////////////////////////////////////////////////////////
    public void readRoleData() {
        //读取
        GameRole.imgRoleData = readClipData("roleclip.dat");
        // Depends on the static engine, so a GameEngine must have been constructed first; only the
        // first element of the frame result is used.
        GameRole.frame = (byte[][]) engine.readFrameData("roleframe.dat")[0];

    }

    public byte[][] readClipData(String file) {
        // Layout: a big-endian short count, then four signed bytes per record. Only IOException is
        // caught; then the array is returned as far as it was filled, or null if the count could
        // not be read.
        DataInputStream in = new DataInputStream(getClass().getResourceAsStream(file));

        byte[][] m = null;
        int j = 0;
        try {
            int k = in.readShort();
            m = new byte[k][4];
            for (int i = 0; i < k; i++) {
                m[i][j++] = in.readByte();
                m[i][j++] = in.readByte();
                m[i][j++] = in.readByte();
                m[i][j++] = in.readByte();

                j = 0;
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return m;
    }

    public Object[] readFrameData(String file) {
        InputStream is = getClass().getResourceAsStream(file);
        DataInputStream in = new DataInputStream(is);

        Object[] o = new Object[1];
        try {
            int j = 0;
            byte[][] m;//帧号  第k帧的第j个 byte
            // A signed byte gives the frame count; each frame then gives its entry count, and each
            // entry is 5 bytes. Example: header 2 followed by 3 makes frame 0 hold 15 bytes.
            m = new byte[in.readByte()][];

            for (int k = 0; k < m.length; k++) {

                m[k] = new byte[in.readByte() * 5];
                for (j = 0; j < m[k].length; j++) {

                    m[k][j] = in.readByte();
                }
            }
            o[0] = m;

            // On any exception the trace is printed and o[0] keeps whatever was set, possibly
            // null.
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return o;
    }

    public byte[][] readSizeData(String file) {
        // Same layout as readClipData, but with two signed bytes per record.
        DataInputStream in = new DataInputStream(getClass().getResourceAsStream(file));

        byte[][] m = null;
        int j = 0;
        try {
            int k = in.readShort();
            m = new byte[k][2];
            for (int i = 0; i < k; i++) {
                m[i][j++] = in.readByte();
                m[i][j++] = in.readByte();
                j = 0;
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return m;
    }

    public void initSuperMan() {
        // Slots 7, 8 and 9 beyond the listed fields are the drop x, drop y and a hit flag. Row 0
        // starts 46 px left of the camera moving +8 toward players[2]; row 1 starts 240 px right
        // of the camera moving -8 toward players[3].
        superManData[0][0] = map.setOffX - 46;
        // The drop starts 80 px above the target; the clamp below raises only slot 1, the flyer's
        // y, so the drop keeps the unclamped value.
        superManData[0][1] = superManData[0][8] = match.players[2].y - 80;
        superManData[0][2] = 194;
        superManData[0][3] = match.players[2].y;
        superManData[0][4] = 8;
        superManData[0][5] = 0;
        superManData[0][6] = 0;
        superManData[0][9] = 0;

        superManData[1][0] = map.setOffX + 240;
        superManData[1][1] = superManData[1][8] = match.players[3].y - 80;
        superManData[1][2] = 194;
        superManData[1][3] = match.players[3].y;
        superManData[1][4] = -8;
        superManData[1][5] = 0;
        superManData[1][6] = 0;
        superManData[1][9] = 0;


        // Flyers are kept at least 40 px below the camera top.
        if (superManData[1][1] < map.setOffY + 40) {
            superManData[1][1] = map.setOffY + 40;
        }
        if (superManData[0][1] < map.setOffY + 40) {
            superManData[0][1] = map.setOffY + 40;
        }
    }

    public void drawSuperMan() {
        byte[][] pos = new byte[][]{
            {0, 0, 15, 16},
            {15, 0, 15, 16},
            {0, 16, 16, 16},
            {16, 16, 16, 16},};
        // Slot 6 is the state: 0 flies until it reaches the target, then stores the drop x in slot
        // 7; 1 hovers for 10 ticks; 2 flies on. Example: with players[2].x equal to the camera x
        // plus 100, row 0 starts at -46 and passes the target after 16 steps, snapping to 74.
        for (int i = 0; i < superManData.length; i++) {

            switch (superManData[i][6]) {
                case 0:
                    superManData[i][0] += superManData[i][4];
                    if (i == 0) {
                        if (superManData[i][0] + 26 > match.players[2].x) {
                            superManData[i][0] = match.players[2].x - 26;
                            superManData[i][6] = 1;
                            superManData[i][7] = superManData[i][0] + 26;
                        }
                    } else {
                        if (superManData[i][0] < match.players[3].x) {
                            superManData[i][0] = match.players[3].x;
                            superManData[i][6] = 1;
                            superManData[i][7] = superManData[i][0];
                        }
                    }

                    break;
                case 1:

                    if (++superManData[i][5] == 10) {
                        superManData[i][6] = 2;
                        superManData[i][5] = 0;
                    }
                    break;
                case 2:
                    superManData[i][0] += superManData[i][4];
                    break;
            }

            Tools.addObject(Tools.IMG_SUPERMAN, superManData[i][0], superManData[i][1], Graphics.BOTTOM | Graphics.LEFT, i == 0 ? Tools.TRANS_NONE : Tools.TRANS_HORIZONTAL, 1000);

            // Once past state 0, the dropped object falls 6 px per tick with a random sprite until
            // it first overlaps the target; then slot 9 is set, the target is stunned, a hit
            // effect is added, and the object is no longer drawn.
            if (superManData[i][6] > 0) {

                if (superManData[i][9] == 0) {

                    Tools.addObject(Tools.IMG_LAJI, superManData[i][7], superManData[i][8], pos[(rnd.nextInt() >>> 1) % pos.length], Graphics.BOTTOM | Graphics.LEFT, i == 0 ? Tools.TRANS_NONE : Tools.TRANS_HORIZONTAL, 999);
                    superManData[i][8] += 6;

                    if (Tools.hit(superManData[i][7],
                            superManData[i][8],
                            15, 15,
                            match.players[i == 0 ? 2 : 3].sx, match.players[i == 0 ? 2 : 3].y, match.players[i == 0 ? 2 : 3].w + match.players[i == 0 ? 2 : 3].lx + match.players[i == 0 ? 2 : 3].rx, match.players[i == 0 ? 2 : 3].bh) && superManData[i][9] == 0) {
                        superManData[i][9] = 1;
                        match.players[i == 0 ? 2 : 3].InjureEff(GameInterface.STATUS_YUN, match.players[i == 0 ? 2 : 3].isLeft);
                        AddBlastEffectList(match.players[i == 0 ? 2 : 3].x, match.players[i == 0 ? 2 : 3].y - 10, EFFECT_HITEFF, match.players[i == 0 ? 2 : 3].isLeft ? 1 : 0, match.players[i == 0 ? 2 : 3].teamID);
                    }
                }
            }
        }

    }

    public void initGirlPicture() {
        // Status 2 starts the reveal from the same start coordinates that load step 8 uses.
        girlData = new int[]{336, 55, 335, 55, 0, 2};
    }

    public void moveGirlPicture() {
        // During statuses 2 and 4 the camera is held at a fixed offset.
        switch (girlData[5]) {
            case 2:
            case 4:
                map.setOff(269, 39);
                break;
        }

    }

    public void drawGirlPicture() {
        byte[][] pos = new byte[][]{
            {0, 0, 53, 49},
            {0, 53, 53, 30},
            {0, 79, 53, 14}
        };
        Tools.addObject(Tools.IMG_PICTRUE4,
                girlData[0], girlData[1], Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 20);

        // Slot 5 is the status and slot 4 its counter: status 2 shows rows 0, 0, 1, 1, 2, 2 over
        // six ticks, then status 4 waits 8 ticks, so the scene settles into status 3 fourteen
        // ticks after it starts.
        switch (girlData[5]) {
            case 0:
                Tools.addObject(Tools.IMG_BU,
                        girlData[2], girlData[3], pos[0],
                        Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE,
                        22);
                break;
            case 2:
                byte[] pos2 = new byte[]{
                    0, 0, 1, 1, 2, 2
                };
                map.AdjustSrceen(girlData[0], girlData[1]);

                Tools.addObject(Tools.IMG_BU,
                        girlData[2], girlData[3], pos[pos2[girlData[4] % pos2.length]],
                        Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE,
                        22);
                if (++girlData[4] == pos2.length) {
                    girlData[5] = 4;
                    girlData[4] = 0;
                }
                break;

            case 3:
                // Status 3 holds while isGirlShow is true, and drops back to the still status 0
                // once it is cleared.
                if (!isGirlShow) {
                    girlData[5] = 0;
                    girlData[4] = 0;
                }
                break;
            case 4:
                // When the wait ends, isGirlShow is set and players 2 and 3 are both given order
                // 10.
                if (++girlData[4] == 8) {
                    girlData[5] = 3;
                    girlData[4] = 0;
                    isGirlShow = true;
                    match.order(match.players[2], 10);
                    match.order(match.players[3], 10);
                }
                break;
        }
    }
}
