/*
 * Represents one basketball player on the court. Its per-frame state machine in move() picks an
 * animation frame, moves the player with collision, and hands the shared ball over when it shoots,
 * passes, dunks or gets hit. Key presses reach ctrl() and ctrlReleased(), and computer choices go
 * through initEnemySkill() and initSkill(); both change state only through setStatus(), which also
 * restarts the frame counter index. Other code knocks the player down through Injure() and
 * InjureEff(), which act only while injureTime is 0. Each move() ends by setting the screen anchor
 * sx/sy, which paint() then uses to queue sprites through Tools.addObject. The engine, the frame
 * tables, skillData and gasTime are static, so every GameRole shares them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameRole extends GameInterface {
    /**
     * Every constructor overwrites this static field, so all roles use the engine passed to the
     * most recently built one.
     */
    static GameEngine engine;
    Vector roleShot;
    byte lastStatus;
    byte nextStatus;
    byte level;
    /**
     * Frames of immunity. Injure and InjureEff do nothing while it is above 0, and move() lowers
     * it by one each frame. The hit, stun and girl states set it again every frame, so the player
     * stays immune for the whole state and for a few frames after it.
     */
    byte injureTime;
    /**
     * Four sprite column indices read by drawHead: [0] picks the hair, and [1], [2] and [3] pick
     * the top, middle and bottom head strips.
     */
    byte[] headData;
    /**
     * One entry per animation frame index. Each entry is a flat list of 5-byte part records that
     * drawRoleFrame reads.
     */
    static byte[][] frame;
    byte[][] size;
    /**
     * Which way to try first when roleMove slides around an obstacle. It holds 0 or 1 and flips
     * after a fallback slide, so the next blocked frame tries the other side first.
     */
    public byte firstDir;
    /**
     * Starts each play-phase roleMove at +1 and drops back to 0 when a requested step succeeds or
     * nothing was requested, so it stays positive only when the player was blocked.
     */
    public int hitTime;
    /**
     * Per-frame x, height and shadow-y velocities, plus the frames left, for the DUNK flight.
     * SKILL4_2 also sets the velocities for the straight SKILL4_3 flight.
     */
    int dunkSpeedX;
    int dunkSpeedY;
    int dunkTime;
    int dunkShadowSpeedY;
    /**
     * Two rows of {x, y, y step per frame, value}. initSkill6 fills them and STATUS_SKILL7
     * advances them. They are static, so two roles running SKILL7 at once would overwrite each
     * other's rows.
     */
    static short[][] skillData = new short[3][4];
    /**
     * Frames left for the fast/slow effects and the SKILL5 hover. Once move() finds it at 0, it
     * clears isFast and isSlow on every frame.
     */
    int skillTime;
    /**
     * In STATUS_MOVE, isSlow cuts both steps to 1 pixel and isFast adds 4 to x and 2 to y. Fast is
     * checked last, so it wins when both are set.
     */
    boolean isSlow;
    boolean isFast;
    /**
     * A static countdown shared by all roles. Item 8 sets it to 300, and every role's move()
     * lowers it.
     */
    static int gasTime;
    /**
     * Frames of the electricity overlay that paint draws through drawEle. Item 6 sets it to 200.
     */
    int eleTime;
    /**
     * When true, the next shot released in STATUS_SHOOT aims at basket index teamID + 1 instead of
     * teamID. The shot clears it once the ball leaves.
     */
    boolean isUp;
    /**
     * Frames of the aim bonus. SKILL10 sets it to 300. While it runs, released shots get +20
     * twoPoint, +5 upPoint and +20 threePoint, and paint draws IMG_AIM.
     */
    int aimTime;
    /**
     * Position stored when SKILL4_2 hands over to SKILL4_3.
     */
    int ax;
    int ay;
    /**
     * When true, ctrl ignores every key.
     */
    boolean isAuto;
    boolean isTest;
    static byte[][] indent;
    /**
     * For each body-part image index, the {x, y, width, height} clip in the team's role sheet,
     * used by drawRoleFrame.
     */
    static byte[][] imgRoleData;
    /**
     * Knockback direction for INJURE and CLOBBER: true pushes the player toward negative x.
     */
    boolean hurtDir;
    /**
     * Set by Injure. It doubles the CLOBBER knockback from 10 to 20 pixels per frame.
     */
    boolean skillHurt;
    boolean isShowLife;
    /**
     * Animation counter for drawHeart. STATUS_GIRL resets it on that state's first frame.
     */
    int heartTime;
    
    /**
     * Stats are stored as bytes, so each value after its offset must stay within -128..127 or it
     * wraps. For example, skillPoint 30 is stored as 70, and that is the value initEnemySkill
     * passes to Match.isSuccess. The arguments named unused1 and unused2 are not read.
     */
    public GameRole(final GameEngine engine, final int id, final String name, final int twoPoint, final int upPoint, final int strength, final int speed, final int response, final int skillPoint, final int head0, final int head1, final int head2, final int head3, final int unused1, final int unused2, final int threePoint) {
        this.roleShot = new Vector();
        this.headData = new byte[4];
        this.eleTime = 0;
        this.isUp = false;
        this.aimTime = 0;
        this.isShowLife = false;
        GameRole.engine = engine;
        super.id = (byte)id;
        super.name = name;
        super.twoPoint = (byte)twoPoint;
        super.upPoint = (byte)upPoint;
        super.strength = (byte)strength;
        super.speedX = (byte)speed;
        // Vertical speed is one less than horizontal speed; speed 4 gives speedY 3.
        super.speedY = (byte)(super.speedX - 1);
        super.response = (byte)(response + 5);
        super.skillPoint = (byte)(skillPoint + 40);
        this.headData = new byte[] { (byte)head0, (byte)head1, (byte)head2, (byte)head3 };
        super.threePoint = (byte)threePoint;
        // setStatus also sets index to 0, so the first move() starts the standing animation from
        // its first frame.
        this.setStatus(STATUS_STOP);
        super.attack = 10;
        this.injureTime = 0;
        super.bh = 10;
        super.z = 0;
        // initEff also resets the static gasTime, so building any role cancels the gas countdown
        // for every role.
        this.initEff();
    }
    
    /**
     * Moves the player by dx/dy. Outside the ready phase, map.canMove checks each axis on its own.
     * When an axis is blocked, the player slides around the obstacle, and a blocked request hands
     * control back to the match logic.
     */
    public final void roleMove(final int dx, final int dy) {
        // getSize sets w to 16, the width canMove tests against, and refreshes lx/rx for the
        // current frame.
        this.getSize(super.curIndex);
        // Movement applies only in game statuses 7, 0 and 33; in any other status the call changes
        // nothing.
        if (MyGameCanvas.gameStatus != 7 && MyGameCanvas.gameStatus != 0 && MyGameCanvas.gameStatus != 33) {
            return;
        }
        // In the ready phase, the position is moved with no collision test and no court clamp.
        if (Match.matchState == Match.MATCH_READY) {
            super.x += dx;
            super.y += dy;
        }
        else {
            // Counted up before trying either axis, so any step that succeeds below resets it to
            // 0.
            ++this.hitTime;
            if (dx != 0) {
                if (GameRole.engine.map.canMove(super.x + dx, super.y, super.w, super.bh, this)) {
                    super.x += dx;
                    this.firstDir = 0;
                    this.hitTime = 0;
                }
                else if ((this.firstDir == 0 && !super.isLeft) || (this.firstDir == 1 && super.isLeft)) {
                    if (GameRole.engine.map.canMove(super.x, super.y - 1, super.w, super.bh, this)) {
                        --super.y;
                    }
                    else if (GameRole.engine.map.canMove(super.x, super.y + 1, super.w, super.bh, this)) {
                        ++super.y;
                        this.firstDir = (byte)(1 - this.firstDir);
                    }
                }
                else if (GameRole.engine.map.canMove(super.x, super.y + 1, super.w, super.bh, this)) {
                    ++super.y;
                }
                else if (GameRole.engine.map.canMove(super.x, super.y - 1, super.w, super.bh, this)) {
                    --super.y;
                    this.firstDir = (byte)(1 - this.firstDir);
                }
            }
            if (dy != 0) {
                if (GameRole.engine.map.canMove(super.x, super.y + dy, super.w, super.bh, this)) {
                    super.y += dy;
                    this.firstDir = 0;
                    this.hitTime = 0;
                }
                else if (this.firstDir == 0) {
                    if (GameRole.engine.map.canMove(super.x + super.speedX, super.y, super.w, super.bh, this) && !super.isLeft) {
                        super.x += super.speedX;
                        this.firstDir = 0;
                    }
                    else if (GameRole.engine.map.canMove(super.x - super.speedX, super.y, super.w, super.bh, this) && super.isLeft) {
                        super.x -= super.speedX;
                        this.firstDir = 1;
                    }
                }
                else if (GameRole.engine.map.canMove(super.x - super.speedX, super.y, super.w, super.bh, this) && super.isLeft) {
                    super.x -= super.speedX;
                    this.firstDir = 0;
                }
                else if (GameRole.engine.map.canMove(super.x + super.speedX, super.y, super.w, super.bh, this) && !super.isLeft) {
                    super.x += super.speedX;
                    this.firstDir = 1;
                }
            }
            if (dx == 0 && dy == 0) {
                this.hitTime = 0;
            }
            // blocked while moving: hand control back to the match logic
            if (this.hitTime > 0) {
                this.hitTime = 0;
                if (super.isHasBall) {
                    // A blocked ball carrier inside shooting range is ordered to shoot. If that
                    // order leaves a different role as the controlled one, this role drops back to
                    // STOP.
                    if (GameEngine.match.checkRange(super.x, super.teamID)) {
                        GameEngine.match.order(this, Match.TO_SHOOT);
                        if (Match.curRoleIndex != super.roleNo) {
                            this.setStatus(STATUS_STOP);
                        }
                    }
                    else {
                        GameEngine.match.play(this);
                    }
                }
                else {
                    GameEngine.match.play(this);
                }
            }
            // In game status 7, the player is clamped to the court: x in 26..MapW - w - 26 and y
            // in roadTop + 10..MapH - 5. With MapW 480 and w 16, the largest x is 438.
            if (MyGameCanvas.gameStatus == 7) {
                super.x = (short)Math.max(26, super.x);
                super.x = (short)Math.min(super.x, GameMap.MapW - super.w - 26);
                super.y = (short)Math.max(GameMap.roadTop + 10, super.y);
                super.y = (short)Math.min(super.y, GameMap.MapH - 5);
            }
        }
    }
    
    /**
     * Publishes the world position to Match.areaData in the row for roleNo. move() calls it at the
     * end of every frame.
     */
    public final void refArea() {
        Match.areaData[super.roleNo][0] = super.x;
        Match.areaData[super.roleNo][1] = super.y;
    }
    
    public final void hit() {
    }
    
    /**
     * Queues this player's sprites for the frame, using the sx/sy anchor from move() with z added
     * for height. Frame indices below 27 are built from parts; 27..29 come from the second role
     * sheet, 30..31 from the electricity strip, and 32..33 from the explosion strip.
     */
    public final void paint() {
        // Here only right-team players get a drop shadow.
        if (super.teamID == TEAM_RIGHT) {
            Tools.drawShadow(super.x, super.y + 4, 16, super.bh, super.z, super.y);
        }
        if (super.curIndex < 27) {
            this.drawRoleFrame(super.sx, super.sy + super.z, super.curIndex, super.isLeft);
        }
        else if (super.curIndex < 30) {
            // curIndex 27..29 selects row curIndex - 27 of the inline clip table; for example, 28
            // uses the 42x24 clip at 0,0.
            Tools.addObject((super.teamID == TEAM_RIGHT) ? Tools.IMG_RIGHTROLE2 : Tools.IMG_LEFTROLE2, super.sx, super.sy + super.z, new byte[][] { { 0, 25, 40, 44 }, { 0, 0, 42, 24 }, { 42, 0, 47, 24 } }[super.curIndex - 27], Graphics.BOTTOM | Graphics.LEFT, (!super.isLeft) ? Tools.TRANS_NONE : Tools.TRANS_HORIZONTAL, super.y);
        }
        else if (super.curIndex < 32) {
            System.out.println("elec");
            // Each electricity frame is 53 pixels wide, so curIndex 31 reads from source x 53.
            Tools.addObject(Tools.IMG_ELETRICITY, super.sx, super.sy + super.z, (super.curIndex - 30) * 53, 0, 53, 54, Graphics.BOTTOM | Graphics.LEFT, (!super.isLeft) ? Tools.TRANS_NONE : Tools.TRANS_HORIZONTAL, super.y);
        }
        else if (super.curIndex < 34) {
            System.out.println("tnt");
            // Each explosion frame is 26 pixels wide, so curIndex 33 reads from source x 26.
            Tools.addObject(Tools.IMG_BOOMEFF, super.sx, super.sy + super.z, (super.curIndex - 32) * 26, 0, 26, 38, Graphics.BOTTOM | Graphics.LEFT, (!super.isLeft) ? Tools.TRANS_NONE : Tools.TRANS_HORIZONTAL, super.y);
        }
        if (this.isFast) {
            // The speed-up effect cycles three steps on gameTimes % 3; for example, step 2 draws
            // the 16x29 clip at source x 42, 16 pixels right of x. Its x offsets are also stored
            // in adjDX, and the next move() clears them.
            Tools.addObject(Tools.IMG_ITEM2EFF, super.x + ((super.adjDX = new byte[] { -16, -5, 16 })[GameEngine.gameTimes % 3]), super.y - 5, new byte[][] { { 0, 0, 16, 29 }, { 16, 0, 26, 29 }, { 42, 0, 16, 29 } }[GameEngine.gameTimes % 3], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, super.y + 10);
        }
        else if (this.isSlow) {
            // The slow effect is drawn 18 pixels left of the player when it faces left, or 15
            // pixels right when it faces right, and 33 pixels above the raised anchor.
            Tools.addObject(Tools.IMG_ITEM3EFF, super.x + (super.isLeft ? -18 : 15), super.sy + super.z - 33, Graphics.BOTTOM | Graphics.LEFT, (super.isLeft ? Tools.TRANS_NONE : Tools.TRANS_HORIZONTAL), super.y);
        }
        if (this.aimTime > 0) {
            Tools.addObject(Tools.IMG_AIM, super.x + (super.isLeft ? -18 : 15), super.sy + super.z - 33, Graphics.BOTTOM | Graphics.LEFT, (super.isLeft ? Tools.TRANS_HORIZONTAL : Tools.TRANS_NONE), super.y);
        }
        if (this.eleTime > 0) {
            this.drawEle();
        }
        // arrow at the screen edge when the controlled player is off screen
        if (super.roleNo == Match.curRoleIndex) {
            // The arrow appears once the player is more than 250 pixels right of setOffX, drawn at
            // setOffX + 227, or more than 30 pixels left of it, drawn mirrored at setOffX.
            if (super.x > GameMap.setOffX + 240 + 10) {
                Tools.addObject(Tools.IMG_ROLEARROW, GameMap.setOffX + 240 - 13, super.sy, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, Tools.LAYER_INTERFACE);
            }
            else if (super.x < GameMap.setOffX - 30) {
                Tools.addObject(Tools.IMG_ROLEARROW, GameMap.setOffX, super.sy, Graphics.TOP | Graphics.LEFT, Tools.TRANS_HORIZONTAL, Tools.LAYER_INTERFACE);
            }
        }
    }
    
    /**
     * Cycles five steps on gameTimes % 5, raising the spark from 2 below y to 30 above it and
     * picking a matching 26-pixel-wide strip. For example, step 2 draws the 26x10 clip at source y
     * 11, 12 pixels above y.
     */
    public final void drawEle() {
        Tools.addObject(Tools.IMG_ELETRICITY2, super.x - 5, super.y + new byte[] { 2, -2, -12, -21, -30 }[GameEngine.gameTimes % 5], new byte[][] { { 0, 0, 26, 4 }, { 0, 4, 26, 7 }, { 0, 11, 26, 10 }, { 0, 21, 26, 10 }, { 0, 31, 26, 5 } }[GameEngine.gameTimes % 5], Graphics.BOTTOM | Graphics.LEFT, (super.isLeft ? Tools.TRANS_HORIZONTAL : Tools.TRANS_NONE), super.y);
    }
    
    /**
     * A second way to draw the player. It draws a shadow for either team, draws nothing in WIN or
     * LOSE, and reads frames 27 and up from the second role sheet at row curIndex - 27.
     */
    public final void drawRoleOpen() {
        if (super.curStatus == STATUS_WIN || super.curStatus == STATUS_LOSE) {
            return;
        }
        Tools.drawShadow(super.x, super.y + 4, 16, super.bh, super.z, super.y);
        if (super.curIndex < 27) {
            this.drawRoleFrame(super.sx, super.sy + super.z, super.curIndex, super.isLeft);
        }
        else if (super.curIndex < 50) {
            Tools.addObject((super.teamID == TEAM_RIGHT) ? Tools.IMG_RIGHTROLE2 : Tools.IMG_LEFTROLE2, super.sx, super.sy + super.z, new byte[][] { { 0, 25, 40, 44 }, { 0, 0, 42, 24 }, { 42, 0, 47, 24 } }[super.curIndex - 27], Graphics.BOTTOM | Graphics.LEFT, (!super.isLeft) ? Tools.TRANS_NONE : Tools.TRANS_HORIZONTAL, super.y);
        }
    }
    
    /**
     * Sets up the flight toward basket basketIndex over dunkTime frames. The x speed and the
     * upward y speed come from the ball's own speed helpers. The shadow speed is the court-row
     * distance to the basket's floor entry (row basketIndex / 2 + 4), divided by the frame count.
     */
    public final void initDunk(final int basketIndex, final int startX, final int startY, final int shadowY, final int dunkTime) {
        super.CarCaseCenterIndex = basketIndex;
        this.dunkTime = dunkTime;
        this.dunkSpeedX = GameRole.engine.ball.initSpeedX(startX, super.CarCaseCenter[super.CarCaseCenterIndex][0], this.dunkTime);
        this.dunkSpeedY = -GameRole.engine.ball.initSpeedy(startY, super.CarCaseCenter[super.CarCaseCenterIndex][1], this.dunkTime);
        // Integer division truncates. For example, shadowY 150, a target row of 120 and 5 frames
        // give -(30) / 5 = -6 per frame.
        this.dunkShadowSpeedY = -(shadowY - super.CarCaseCenter[super.CarCaseCenterIndex / 2 + 4][1]) / this.dunkTime;
        // The counter chosen depends only on whether basketIndex is 2: twoPointLeft if so,
        // twoPointRight otherwise.
        if (basketIndex == 2) {
            ++Match.twoPointLeft;
        }
        else {
            ++Match.twoPointRight;
        }
    }
    
    /**
     * Fills the two static skillData rows with a start x, a start y at the top of the view, a
     * per-frame y step that covers the distance in 10 frames, and a value. For team 2, the rows
     * follow players 0 and 1; for any other team, players 2 and 3. The role argument is not read.
     */
    public final void initSkill6(final int team, final int value, final GameRole role) {
        int i = 0;
        if (team == TEAM_LEFT) {
            while (i < 2) {
                GameRole.skillData[i][0] = (short)Match.players[i].x;
                GameRole.skillData[i][1] = (short)GameMap.setOffY;
                GameRole.skillData[i][2] = (short)((Match.players[i].y - GameMap.setOffY) / 10);
                GameRole.skillData[i][3] = (short)value;
                ++i;
            }
        }
        else {
            while (i < 2) {
                GameRole.skillData[i][0] = (short)Match.players[i + 2].x;
                GameRole.skillData[i][1] = (short)GameMap.setOffY;
                GameRole.skillData[i][2] = (short)((Match.players[i + 2].y - GameMap.setOffY) / 10);
                GameRole.skillData[i][3] = (short)value;
                ++i;
            }
        }
    }
    
    /**
     * Runs one frame for this player. It ticks the effect timers, clears the per-frame draw
     * arrays, then runs the switch on curStatus. Each case sets curIndex and can move the player,
     * change the ball and call setStatus. After the switch, move() computes the screen anchor that
     * paint uses.
     */
    public final void move() {
        if (GameRole.gasTime > 0) {
            --GameRole.gasTime;
        }
        if (this.eleTime > 0) {
            --this.eleTime;
        }
        if (this.aimTime > 0) {
            --this.aimTime;
        }
        // While the ball is hidden it is being carried, so its position is copied from this role.
        if (!GameRole.engine.ball.isShow) {
            GameRole.engine.ball.x = super.x;
            GameRole.engine.ball.y = super.y;
        }
        if (this.skillTime > 0) {
            --this.skillTime;
        }
        else {
            this.isFast = (this.isSlow = false);
        }
        // The draw data is rebuilt each frame. Cases that animate set motion, adjX and adjY again;
        // all others leave them null.
        super.sx = 0;
        super.sy = 0;
        super.motion = null;
        super.adjX = null;
        super.adjDX = null;
        super.adjY = null;
        if (this.injureTime > 0) {
            --this.injureTime;
        }
        // Height resets to 0 every frame except in the airborne states, which carry z from frame
        // to frame. STATUS_MOVE adds its bob offset to this fresh 0, so its z is only the bob.
        if (super.curStatus != STATUS_DUNK && super.curStatus != STATUS_DUNK2 && super.curStatus != STATUS_DUNK_DOWN && super.curStatus != STATUS_SKILL4_1 && super.curStatus != STATUS_SKILL4_2 && super.curStatus != STATUS_SKILL4_3 && super.curStatus != STATUS_JUMP_UP && super.curStatus != STATUS_JUMP_DOWN) {
            super.z = 0;
        }
        switch (super.curStatus) {
            // Stays immune (injureTime 5) and stands still facing a fixed side for 150 frames with
            // a rising heart. When it ends, players 2 and 3 are also returned to STOP.
            case STATUS_GIRL: {
                this.injureTime = 5;
                super.curIndex = 0;
                if (super.roleNo == 2) {
                    super.isLeft = false;
                }
                else {
                    super.isLeft = true;
                }
                if (super.index == 0) {
                    this.heartTime = 0;
                }
                this.drawHeart(super.x + (super.isLeft ? -15 : 25), super.y - 30, super.isLeft);
                if (++super.index == 150) {
                    this.setStatus(STATUS_STOP);
                    this.injureTime = 0;
                    GameRole.engine.isGirlShow = false;
                    Match.players[2].setStatus(STATUS_STOP);
                    Match.players[3].setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // A stunned player drops the ball on the first frame. The ball rolls from its feet
            // with speedX in -5..4 and speedY in -4..3. The stun lasts 200 frames.
            case STATUS_YUN: {
                if (super.index == 0 && super.isHasBall) {
                    super.isHasBall = false;
                    GameRole.engine.ball.x = super.x;
                    GameRole.engine.ball.y = super.y;
                    GameRole.engine.ball.shadowY = super.y;
                    GameRole.engine.ball.speedX = Math.abs(GameEngine.rnd.nextInt()) % 10 - 5;
                    GameRole.engine.ball.speedY = Math.abs(GameEngine.rnd.nextInt()) % 8 - 4;
                    GameRole.engine.ball.shadowSpeedY = GameRole.engine.ball.speedY;
                    GameRole.engine.ball.isShow = true;
                    GameRole.engine.ball.setStatus(STATUS_ROLL);
                }
                this.injureTime = 2;
                super.curIndex = 0;
                this.drawDizzy(super.x - 5, super.y - 30);
                if (++super.index == 200) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // A 5-frame swing. The controlled role recovers at once; other roles go through
            // ATTACK_END.
            case STATUS_ATTACK: {
                super.motion = new byte[] { 0, 15, 17, 19, 21 };
                super.curIndex = super.motion[super.index % super.motion.length];
                if (++super.index == super.motion.length) {
                    if (super.roleNo == Match.curRoleIndex) {
                        this.setStatus(STATUS_STOP);
                        break;
                    }
                    this.setStatus(STATUS_ATTACK_END);
                    break;
                }
                break;
            }
            // Recovery lasts strength frames; strength 8 holds frame 0 for 8 frames.
            case STATUS_ATTACK_END: {
                super.curIndex = 0;
                if (++super.index == super.strength) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // On the first frame the player turns to face the basket: left-team players face
            // right, and others face left.
            case STATUS_DUNK: {
                if (super.index == 0) {
                    if (super.teamID == TEAM_LEFT) {
                        if (super.isLeft) {
                            super.isLeft = false;
                        }
                    }
                    else if (!super.isLeft) {
                        super.isLeft = true;
                    }
                }
                // Frame 5 while rising (negative vertical speed) and frame 13 while falling.
                if (this.dunkSpeedY < 0) {
                    super.curIndex = 5;
                }
                else {
                    super.curIndex = 13;
                }
                // Gravity adds 2 per frame. y follows the shadow, so z gets the vertical speed
                // minus the shadow speed, which keeps the drawn position on the arc.
                this.dunkSpeedY += 2;
                super.z += this.dunkSpeedY - this.dunkShadowSpeedY;
                super.x += this.dunkSpeedX;
                super.y += this.dunkShadowSpeedY;
                --this.dunkTime;
                if (this.dunkTime < 1) {
                    this.setStatus(STATUS_DUNK2);
                    // On the landing frame, the ball's depth is lowered by 10 so it sorts as being
                    // at the rim.
                    this.drawBall(super.x + ((super.teamID == TEAM_LEFT) ? 15 : -13), super.y + super.z - 13, super.index % 3, super.y - 10);
                }
                else {
                    this.drawBall(super.x + ((super.teamID == TEAM_LEFT) ? 15 : -13), super.y + super.z - 13, super.index % 3, super.y);
                }
                ++super.index;
                break;
            }
            // The player hangs on the rim. It is placed w + 5 pixels left of the rim for the left
            // team, or 15 right of it otherwise, at the basket's floor row and 32 pixels up. DUNK
            // and SKILL4_3 both end here.
            case STATUS_DUNK2: {
                super.curIndex = 12;
                super.x = super.CarCaseCenter[super.teamID][0] + ((super.teamID == TEAM_LEFT) ? (-super.w - 5) : 15);
                super.y = super.CarCaseCenter[super.teamID / 2 + 4][1];
                super.z = -32;
                // The ball is released on the second frame of this state: it falls through the net
                // at speedY 3 and starts a 20-frame screen shake.
                if (super.index == 1) {
                    super.isHasBall = false;
                    GameRole.engine.ball.isShow = true;
                    GameRole.engine.ball.setStatus(STATUS_FALL_IN);
                    GameRole.engine.ball.initBall(super.teamID, super.CarCaseCenter[super.teamID][0] + ((super.teamID == TEAM_LEFT) ? 0 : -2), super.y + super.z - 25, super.y, STATUS_FALL_IN, super.twoPoint, super.upPoint, super.teamID, super.threePoint);
                    GameRole.engine.ball.speedY = 3;
                    GameEngine.shakeTime = 20;
                }
                ++super.index;
                if (super.index == 20) {
                    this.setStatus(STATUS_DUNK_DOWN);
                    break;
                }
                break;
            }
            // z climbs back by 8 per frame; from -32 that takes 4 frames before the player returns
            // to STOP.
            case STATUS_DUNK_DOWN: {
                super.curIndex = 12;
                if (super.z < 0) {
                    super.z += 8;
                    break;
                }
                super.z = 0;
                this.setStatus(STATUS_STOP);
                break;
            }
            // A 5-frame knockback of 4 pixels per frame. It goes through roleMove, so walls still
            // block it, and adds a small hop in z. The first frame drops any ball and spawns the
            // hit effect.
            case STATUS_INJURE: {
                this.injureTime = 3;
                if (super.index == 0) {
                    if (super.isHasBall) {
                        super.isHasBall = false;
                        GameRole.engine.ball.x = super.x;
                        GameRole.engine.ball.y = super.y - 1;
                        GameRole.engine.ball.shadowY = super.y;
                        GameRole.engine.ball.speedX = Math.abs(GameEngine.rnd.nextInt()) % 10 - 5;
                        GameRole.engine.ball.speedY = Math.abs(GameEngine.rnd.nextInt()) % 8 - 4;
                        GameRole.engine.ball.shadowSpeedY = GameRole.engine.ball.speedY;
                        GameRole.engine.ball.isShow = true;
                        GameRole.engine.ball.setStatus(STATUS_ROLL);
                    }
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 10, GameEngine.EFFECT_HITEFF, super.isLeft ? 1 : 0, super.teamID);
                }
                if (this.hurtDir) {
                    this.roleMove(-4, 0);
                }
                else {
                    this.roleMove(4, 0);
                }
                super.adjY = new byte[] { -5, -10, -12, -5, 0 };
                super.z = super.adjY[super.index % super.adjY.length];
                super.curIndex = 27;
                if (++super.index == 5) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // Alternates explosion frames 32 and 33 for 8 frames, then falls into the CLOBBER
            // knockback.
            case STATUS_TNT: {
                this.injureTime = 4;
                super.curIndex = (byte)(super.index % 2 + 32);
                if (++super.index == 8) {
                    this.setStatus(STATUS_CLOBBER);
                    break;
                }
                break;
            }
            // Spawns the result effect once, then only counts frames; nothing in this class leaves
            // WIN or LOSE.
            case STATUS_LOSE: {
                if (super.index == 0) {
                    GameRole.engine.AddBlastEffectList(super.x, super.y, GameEngine.EFFECT_ROLELOSE, 0, super.teamID);
                }
                ++super.index;
                break;
            }
            case STATUS_WIN: {
                if (super.index == 0) {
                    super.isHasBall = false;
                    GameRole.engine.AddBlastEffectList(super.x, super.y, GameEngine.EFFECT_ROLEWIN, 0, super.teamID);
                }
                ++super.index;
                break;
            }
            // Alternates electricity frames 30 and 31 for 8 frames, then falls into CLOBBER.
            case STATUS_ELEC: {
                this.injureTime = 4;
                super.curIndex = (byte)(super.index % 2 + 30);
                if (++super.index == 8) {
                    this.setStatus(STATUS_CLOBBER);
                    break;
                }
                break;
            }
            // The receiver holds its catch pose until the ball leaves STATUS_PASS.
            case STATUS_WAITBALL: {
                super.curIndex = 1;
                ++super.index;
                if (GameRole.engine.ball.curStatus != STATUS_PASS) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            case STATUS_STOP: {
                if (!super.isHasBall) {
                    super.curIndex = 0;
                }
                else {
                    // A ball carrier alternates dribble frames 25 and 26 while the ball bounces
                    // between 5 pixels up and ground level.
                    super.curIndex = ((super.motion = new byte[] { 25, 26 })[super.index % super.motion.length]);
                    // A zero move changes no position, but in status 7 it still applies the court
                    // clamp and resets hitTime.
                    this.roleMove(0, 0);
                    super.adjY = new byte[] { -5, 0 };
                    if (super.isLeft) {
                        this.drawBall(super.x - 13, super.y + super.adjY[super.index % super.adjY.length], super.index % 3, super.y);
                    }
                    else {
                        this.drawBall(super.x + 14, super.y + super.adjY[super.index % super.adjY.length], super.index % 3, super.y);
                    }
                }
                ++super.index;
                break;
            }
            // Six-frame walk cycle. The carrier uses dribble frames, and adjY adds a small bob to
            // z.
            case STATUS_MOVE: {
                if (!super.isHasBall) {
                    super.motion = new byte[] { 2, 3, 0, 4, 5, 0 };
                    super.adjY = new byte[] { 0, -3, 0, 0, -2, 0 };
                }
                else {
                    super.motion = new byte[] { 26, 6, 7, 26, 8, 9 };
                    super.adjY = new byte[] { 0, 0, -3, 0, 0, -2 };
                }
                super.curIndex = super.motion[super.index % super.motion.length];
                super.z += super.adjY[super.index % super.motion.length];
                // In game status 27 the walk animates but does not move.
                if (MyGameCanvas.gameStatus != 27) {
                    int moveX = super.speedX;
                    int moveY = super.speedY;
                    if (this.isSlow) {
                        moveY = (moveX = 1);
                    }
                    if (this.isFast) {
                        // With speedX 4 and speedY 3, fast moves 8 horizontally and 5 vertically,
                        // while slow moves 1 on each axis.
                        moveX = super.speedX + 4;
                        moveY = super.speedY + 2;
                    }
                    if (super.dir == DIR_UP) {
                        this.roleMove(0, -moveY);
                    }
                    else if (super.dir == DIR_DOWN) {
                        this.roleMove(0, moveY);
                    }
                    else if (super.dir == DIR_LEFT) {
                        this.roleMove(-moveX, 0);
                    }
                    else {
                        this.roleMove(moveX, 0);
                    }
                }
                if (super.isHasBall) {
                    super.adjY = new byte[] { 0, -5, -8, 0, -5, -8 };
                    if (super.isLeft) {
                        this.drawBall(super.x - 13, super.y + super.adjY[super.index % super.adjY.length], super.index % 3, super.y + super.adjY[super.index % super.adjY.length]);
                    }
                    else {
                        this.drawBall(super.x + 14, super.y + super.adjY[super.index % super.adjY.length], super.index % 3, super.y + super.adjY[super.index % super.adjY.length]);
                    }
                }
                ++super.index;
                break;
            }
            // A 9-frame shot. The player faces the basket on the first frame, rises to 29 pixels,
            // and comes back down. The ball is drawn in hand while frame 10 shows (indices 0..3)
            // and released at index 4.
            case STATUS_SHOOT: {
                super.motion = new byte[] { 10, 10, 10, 10, 11, 11, 11, 11, 11 };
                if (super.index == 0) {
                    if (super.teamID == TEAM_LEFT) {
                        if (super.isLeft) {
                            super.isLeft = false;
                        }
                    }
                    else if (!super.isLeft) {
                        super.isLeft = true;
                    }
                }
                super.curIndex = super.motion[super.index % super.motion.length];
                this.roleMove(0, 0);
                super.adjY = new byte[] { -7, -12, -17, -22, -29, -29, -17, -12, -7 };
                super.z += super.adjY[super.index % super.motion.length];
                if (super.curIndex == 10) {
                    this.drawBall(super.x + (super.isLeft ? -5 : 8), super.y + super.adjY[super.index % super.motion.length] - 29, super.index % 3, super.y);
                }
                if (super.index == 4) {
                    super.isHasBall = false;
                    GameRole.engine.ball.isShow = true;
                    GameRole.engine.ball.setStatus(STATUS_THROW);
                    // aiming bonus while aimTime is active
                    GameRole.engine.ball.initBall(this.isUp ? (super.teamID + 1) : super.teamID, super.x + (super.isLeft ? -5 : 8), super.y + super.adjY[super.index % super.motion.length] - 29, super.y, STATUS_THROW, (byte)(super.twoPoint + ((this.aimTime > 0) ? 20 : 0)), (byte)(super.upPoint + ((this.aimTime > 0) ? 5 : 0)), super.teamID, super.threePoint + ((this.aimTime > 0) ? 20 : 0));
                    // Cleared after the release, so one isUp applies to one shot only.
                    this.isUp = false;
                }
                ++super.index;
                if (super.index == super.motion.length) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // A 6-frame pass. The receiver is put in WAITBALL, the ball flies to a point 7 pixels
            // left of it or 8 right of it depending on the passer's facing, and the two players
            // turn toward each other.
            case STATUS_PASS: {
                super.motion = new byte[] { 0, 1, 1, 1, 1, 1 };
                if (super.index == 0) {
                    // In game status 33 the receiver is engine.roleopen instead of a Match player,
                    // and this branch leaves isHasBall and the ball's visibility as they are.
                    if (MyGameCanvas.gameStatus == 33) {
                        GameRole.engine.roleopen.setStatus(STATUS_WAITBALL);
                        GameRole.engine.ball.initPassBall(super.x, super.y, GameRole.engine.roleopen.x + (super.isLeft ? -7 : 8), GameRole.engine.roleopen.y, STATUS_PASS);
                        if (super.x > GameRole.engine.roleopen.x) {
                            this.setDir(DIR_LEFT);
                            GameRole.engine.roleopen.setDir(DIR_RIGHT);
                        }
                        else {
                            this.setDir(DIR_RIGHT);
                            GameRole.engine.roleopen.setDir(DIR_LEFT);
                        }
                    }
                    else {
                        super.isHasBall = false;
                        GameRole.engine.ball.isShow = true;
                        GameRole.engine.ball.setStatus(STATUS_PASS);
                        final int passNo = GameEngine.match.passNo(super.roleNo);
                        Match.players[passNo].setStatus(STATUS_WAITBALL);
                        GameRole.engine.ball.initPassBall(super.x, super.y, Match.players[passNo].x + (super.isLeft ? -7 : 8), Match.players[passNo].y, STATUS_PASS);
                        if (super.x > Match.players[passNo].x) {
                            this.setDir(DIR_LEFT);
                            Match.players[passNo].setDir(DIR_RIGHT);
                        }
                        else {
                            this.setDir(DIR_RIGHT);
                            Match.players[passNo].setDir(DIR_LEFT);
                        }
                    }
                }
                super.curIndex = super.motion[super.index % super.motion.length];
                ++super.index;
                if (super.index == super.motion.length) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // Three frames up to z -25, then JUMP_DOWN. Frame 10 holds the ball overhead if the
            // player has it; frame 24 is used otherwise.
            case STATUS_JUMP_UP: {
                super.adjY = new byte[] { -10, -18, -25 };
                super.z = super.adjY[super.index % super.adjY.length];
                ++super.index;
                if (super.index == super.adjY.length) {
                    this.setStatus(STATUS_JUMP_DOWN);
                }
                if (super.isHasBall) {
                    super.curIndex = 10;
                    this.drawBall(super.x + (super.isLeft ? -5 : 8), super.y + super.z - 29, super.index % 3, super.y);
                    break;
                }
                super.curIndex = 24;
                break;
            }
            case STATUS_JUMP_DOWN: {
                // From -25 the descent goes to -5, then 15, which is clamped to 0, so landing
                // takes 2 frames.
                super.z += 20;
                if (super.z >= 0) {
                    super.z = 0;
                    this.setStatus(STATUS_STOP);
                }
                if (super.isHasBall) {
                    super.curIndex = 10;
                    this.drawBall(super.x + (super.isLeft ? -5 : 8), super.y + super.z - 29, super.index % 3, super.y);
                    break;
                }
                super.curIndex = 24;
                break;
            }
            // A 7-frame knockdown. Frames 1..4 push the player 10 pixels each, or 20 after a skill
            // hit, so it slides up to 40 or 80 pixels if not blocked. It then holds frame 29 in
            // CLOBBER_END.
            case STATUS_CLOBBER: {
                this.injureTime = 3;
                super.motion = new byte[] { 0, 27, 27, 27, 27, 28, 29 };
                super.curIndex = super.motion[super.index % super.motion.length];
                super.adjY = new byte[] { 0, -5, -10, -12, -5, 1, 1 };
                if (this.skillHurt) {
                    super.adjX = new byte[] { 0, 20, 20, 20, 20, 0, 0 };
                }
                else {
                    super.adjX = new byte[] { 0, 10, 10, 10, 10, 0, 0 };
                }
                super.z = super.adjY[super.index % super.adjY.length];
                if (super.index == 0) {
                    if (super.isHasBall) {
                        super.isHasBall = false;
                        GameRole.engine.ball.x = super.x;
                        GameRole.engine.ball.y = super.y;
                        GameRole.engine.ball.shadowY = super.y;
                        GameRole.engine.ball.speedX = Math.abs(GameEngine.rnd.nextInt()) % 10 - 5;
                        GameRole.engine.ball.speedY = Math.abs(GameEngine.rnd.nextInt()) % 8 - 4;
                        GameRole.engine.ball.shadowSpeedY = GameRole.engine.ball.speedY;
                        GameRole.engine.ball.isShow = true;
                        GameRole.engine.ball.setStatus(STATUS_ROLL);
                    }
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 10, GameEngine.EFFECT_HITEFF, super.isLeft ? 1 : 0, super.teamID);
                }
                if (this.hurtDir) {
                    this.roleMove(-super.adjX[super.index % super.adjY.length], 0);
                }
                else {
                    this.roleMove(super.adjX[super.index % super.adjY.length], 0);
                }
                ++super.index;
                if (super.index == super.motion.length) {
                    this.setStatus(STATUS_CLOBBER_END);
                    break;
                }
                break;
            }
            // Stays down and immune for strength frames before standing.
            case STATUS_CLOBBER_END: {
                this.injureTime = 3;
                super.curIndex = 29;
                if (++super.index == super.strength) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // Hovers 15 pixels up on frame 14 and moves by speedX on both axes, using speedX for
            // vertical too. It returns to STOP once skillTime, lowered at the top of move(),
            // reaches 0.
            case STATUS_SKILL5_MOVE: {
                super.curIndex = 14;
                super.z = -15;
                if (super.dir == DIR_UP) {
                    this.roleMove(0, -super.speedX);
                }
                else if (super.dir == DIR_DOWN) {
                    this.roleMove(0, super.speedX);
                }
                else if (super.dir == DIR_LEFT) {
                    this.roleMove(-super.speedX, 0);
                }
                else {
                    this.roleMove(super.speedX, 0);
                }
                if (this.skillTime == 0) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            case STATUS_SKILL5: {
                super.curIndex = 14;
                super.z = -15;
                if (this.skillTime == 0) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // 15 frames: a burst effect, an attack pose sequence, then idle frames.
            case STATUS_SKILL1: {
                if (super.index == 0) {
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 15, GameEngine.EFFECT_SKILL1, 0, 0);
                }
                super.motion = new byte[] { 16, 16, 16, 16, 16, 16, 16, 18, 20, 22, 0, 0, 0, 0, 0 };
                super.curIndex = super.motion[super.index % super.motion.length];
                ++super.index;
                if (super.index == super.motion.length) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            case STATUS_SKILL2: {
                // 31 frames. The jump starts at index 7, the real ball is released at index 10,
                // and one effect ball follows on each of the next three frames.
                super.motion = new byte[] { 0, 0, 0, 0, 0, 0, 0, 10, 10, 10, 11, 11, 11, 11, 11, 11, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
                if (super.index == 0) {
                    if (super.teamID == TEAM_LEFT) {
                        if (super.isLeft) {
                            super.isLeft = false;
                        }
                    }
                    else if (!super.isLeft) {
                        super.isLeft = true;
                    }
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 15, GameEngine.EFFECT_SKILL1, 0, 0);
                }
                super.curIndex = super.motion[super.index % super.motion.length];
                this.roleMove(0, 0);
                super.adjY = new byte[] { 0, 0, 0, 0, 0, 0, 0, -7, -12, -17, -22, -29, -29, -29, -29, -17, -12, -7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
                super.z += super.adjY[super.index % super.motion.length];
                if (super.curIndex == 10) {
                    this.drawBall(super.x + (super.isLeft ? -5 : 8), super.y + super.adjY[super.index % super.motion.length] - 29, super.index % 3, super.y);
                }
                if (super.index == 10) {
                    super.isHasBall = false;
                    // Aims at basket index teamID + 1 and does not set ball.isShow here.
                    GameRole.engine.ball.initBall(super.teamID + 1, super.x + (super.isLeft ? -5 : 8), super.y + super.adjY[super.index % super.motion.length] - 29, super.y, STATUS_SKILL2, super.twoPoint, super.upPoint, super.teamID, super.threePoint);
                }
                // three extra effect balls follow the real one
                if (super.index == 11 || super.index == 12 || super.index == 13) {
                    // index - 11 maps indices 11..13 to balleff[0..2]. All of them start at the
                    // fixed release height adjY[10].
                    GameRole.engine.balleff[super.index - 6 - 5].initBall(super.teamID + 1, super.x + (super.isLeft ? -5 : 8), super.y + super.adjY[10] - 29, super.y, STATUS_SKILL2, super.twoPoint, super.upPoint, super.teamID, super.threePoint);
                }
                ++super.index;
                if (super.index == super.motion.length) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // 15 frames. The ball is released at index 10 toward basket index teamID + 1, through
            // the static Ball.CarCaseCenterIndex, and then the player idles for 10 frames in
            // SKILL3_2.
            case STATUS_SKILL3_1: {
                super.motion = new byte[] { 0, 0, 0, 0, 0, 0, 10, 10, 10, 10, 11, 11, 11, 11, 11 };
                if (super.index == 0) {
                    if (super.teamID == TEAM_LEFT) {
                        if (super.isLeft) {
                            super.isLeft = false;
                        }
                    }
                    else if (!super.isLeft) {
                        super.isLeft = true;
                    }
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 15, GameEngine.EFFECT_SKILL1, 0, 0);
                }
                super.curIndex = super.motion[super.index % super.motion.length];
                this.roleMove(0, 0);
                super.adjY = new byte[] { 0, 0, 0, 0, 0, 0, -7, -12, -17, -22, -29, -29, -17, -12, -7 };
                super.z += super.adjY[super.index % super.motion.length];
                if (super.curIndex == 10) {
                    // adjY is indexed without a modulo here; index stays below 15, the array
                    // length, while this state runs.
                    this.drawBall(super.x + (super.isLeft ? -5 : 8), super.y + super.adjY[super.index] - 29, super.index % 3, super.y);
                }
                if (super.index == 10) {
                    super.isHasBall = false;
                    GameRole.engine.ball.isShow = true;
                    GameRole.engine.ball.teamID = super.teamID;
                    GameRole.engine.ball.x = super.x + (super.isLeft ? -15 : 18);
                    GameRole.engine.ball.y = super.y + super.adjY[super.index] - 35;
                    Ball.CarCaseCenterIndex = super.teamID + 1;
                    GameRole.engine.ball.setStatus(STATUS_SKILL3_1);
                }
                ++super.index;
                if (super.index == super.motion.length) {
                    this.setStatus(STATUS_SKILL3_2);
                    break;
                }
                break;
            }
            case STATUS_SKILL3_2: {
                super.curIndex = 0;
                if (++super.index == 10) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // 12 frames on the ground with two effects, then the player jumps to a point 120
            // pixels out from its basket, on the court side of the basket, with height taken from
            // the top of the view.
            case STATUS_SKILL4_1: {
                if (super.index == 0) {
                    if (super.teamID == TEAM_LEFT) {
                        if (super.isLeft) {
                            super.isLeft = false;
                        }
                    }
                    else if (!super.isLeft) {
                        super.isLeft = true;
                    }
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 15, GameEngine.EFFECT_SKILL1, 0, 0);
                }
                if (super.index == 6) {
                    GameRole.engine.AddBlastEffectList(super.x, super.y, GameEngine.EFFECT_SKILL4, 0, 0);
                }
                super.curIndex = 0;
                ++super.index;
                if (super.index == 12) {
                    this.setStatus(STATUS_SKILL4_2);
                    if (super.teamID == TEAM_LEFT) {
                        super.x = super.CarCaseCenter[super.teamID][0] - 120;
                    }
                    else {
                        super.x = super.CarCaseCenter[super.teamID][0] + 120;
                    }
                    super.y = super.CarCaseCenter[super.teamID / 2 + 4][1];
                    // z is chosen so that y + z equals setOffY + 40, which draws the player 40
                    // pixels below the top of the view whatever its court row.
                    super.z = GameMap.setOffY + 40 - super.y;
                    break;
                }
                break;
            }
            // Hovers 10 frames with the ball. It then works out straight-line speeds that reach
            // the rim in 6 frames. For example, rim x 370 and x 250 on the left team give (370 -
            // 260) / 6 = 18 per frame.
            case STATUS_SKILL4_2: {
                this.drawBall(super.x + ((super.teamID == TEAM_LEFT) ? 15 : -13), super.y + super.z - 13, super.index % 3, super.y + 30);
                super.curIndex = 13;
                ++super.index;
                if (super.index == 10) {
                    this.setStatus(STATUS_SKILL4_3);
                    this.dunkSpeedX = (super.CarCaseCenter[super.teamID][0] - (super.x + ((super.teamID == TEAM_LEFT) ? 10 : -20))) / 6;
                    this.dunkSpeedY = (super.CarCaseCenter[super.teamID][1] - (super.y + super.z) + 20) / 6;
                    this.dunkShadowSpeedY = (super.CarCaseCenter[super.teamID / 2 + 4][1] - super.y) / 6;
                    this.ax = super.x;
                    this.ay = super.y;
                }
                this.drawSkill4Eff(super.x + ((super.teamID == TEAM_LEFT) ? 0 : -15), super.y + super.z, super.index % 2, super.teamID, super.y + 30);
                break;
            }
            // Flies in a straight line for 6 frames with no gravity, then enters DUNK2, which
            // releases the ball, and adds a fire effect at the basket.
            case STATUS_SKILL4_3: {
                super.z += this.dunkSpeedY;
                super.x += this.dunkSpeedX;
                super.y += this.dunkShadowSpeedY;
                this.drawBall(super.x + ((super.teamID == TEAM_LEFT) ? 15 : -13), super.y + super.z - 20, super.index % 3, super.y - 20);
                ++super.index;
                if (super.index == 6) {
                    this.setStatus(STATUS_DUNK2);
                    GameRole.engine.AddBlastEffectList(super.CarCaseCenter[super.teamID / 2 + 4][0] - 5, super.CarCaseCenter[super.teamID][1] + 10, GameEngine.EFFECT_FIRE, 0, 0);
                }
                this.drawSkill4Eff(super.x + ((super.teamID == TEAM_LEFT) ? -10 : -15), super.y + super.z, super.index % 2, super.teamID, super.y + 20);
                break;
            }
            // 10 frames. initSkill6 starts two item icons at the top of the view and drops them
            // toward two players. At the end, match.initItemEff applies item 1 for this team.
            case STATUS_SKILL7: {
                if (super.index == 0) {
                    this.initSkill6(super.teamID, 3, this);
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 15, GameEngine.EFFECT_SKILL1, 0, 0);
                }
                super.curIndex = 24;
                ++super.index;
                if (super.index == 10) {
                    this.setStatus(STATUS_STOP);
                    GameEngine.match.initItemEff(1, super.teamID, this.isSlow, this.isFast);
                    break;
                }
                for (int i = 0; i < 2; ++i) {
                    Tools.addObject(Tools.IMG_ITEM, GameRole.skillData[i][0], GameRole.skillData[i][1], 21, 0, 21, 20, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, super.y);
                    // Each icon falls by its step. With setOffY 0 and a player at y 150, the step
                    // is 15, reaching y 150 after 10 frames, less any division remainder.
                    GameRole.skillData[i][1] += GameRole.skillData[i][2];
                }
                break;
            }
            // 12 frames: 6 frames idle, then a lunge of 10 pixels per frame in the facing
            // direction with a hop of up to 20 pixels.
            case STATUS_SKILL8: {
                if (super.index == 0) {
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 15, GameEngine.EFFECT_SKILL1, 0, 0);
                }
                super.curIndex = 23;
                if (super.index > 5) {
                    if (super.isLeft) {
                        this.roleMove(-10, 0);
                    }
                    else {
                        this.roleMove(10, 0);
                    }
                }
                else {
                    super.curIndex = 0;
                }
                super.adjY = new byte[] { 0, 0, 0, 0, 0, 0, -8, -15, -20, -15, -8, 0 };
                super.z = super.adjY[super.index % super.adjY.length];
                ++super.index;
                if (super.index == super.adjY.length) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            case STATUS_SKILL9: {
                if (super.index == 0) {
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 15, GameEngine.EFFECT_SKILL1, 0, 0);
                }
                ++super.index;
                if (super.index == 6) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // The 300-frame aim bonus starts only when this 6-frame wind-up ends.
            case STATUS_SKILL10: {
                if (super.index == 0) {
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 15, GameEngine.EFFECT_SKILL1, 0, 0);
                }
                ++super.index;
                if (super.index == 6) {
                    this.setStatus(STATUS_STOP);
                    this.aimTime = 300;
                    break;
                }
                break;
            }
            // Sets skillTime to 150 so move() keeps isFast/isSlow for that long. It starts the
            // engine's superman effect at index 7 and ends after 50 frames.
            case STATUS_SUPERMAN: {
                if (super.index == 0) {
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 15, GameEngine.EFFECT_SKILL1, 0, 0);
                    this.skillTime = 150;
                }
                if (super.index == 7) {
                    GameRole.engine.initSuperMan();
                }
                super.curIndex = 24;
                if (++super.index == 50) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
            // Starts the engine's girl picture at index 6 and ends after 13 frames.
            case STATUS_LOOKGIRL: {
                if (super.index == 0) {
                    GameRole.engine.AddBlastEffectList(super.x + super.w / 2, super.y - 15, GameEngine.EFFECT_SKILL1, 0, 0);
                }
                super.curIndex = 24;
                if (super.index == 6) {
                    GameRole.engine.initGirlPicture();
                }
                if (++super.index == 13) {
                    this.setStatus(STATUS_STOP);
                    break;
                }
                break;
            }
        }
        // The screen anchor starts at the world position and leaves z out, which paint adds. It is
        // then shifted by the frame's left or right offset. For example, frame 16 facing right
        // gives lx 41, so sx = x - 41.
        super.sx = super.x;
        super.sy = super.y;
        this.refArea();
        this.getSize(super.curIndex);
        super.sx = super.sx + (super.isLeft ? (-super.rx) : (-super.lx));
    }
    
    /**
     * Turns one key press into a state change for this player. Negative key codes share cases with
     * number keys.
     */
    public final void ctrl(final int keyCode) {
        if (this.isAuto) {
            return;
        }
        // During MATCH_START only KEY_NUM1, the pass/switch key, gets through.
        if (Match.matchState == Match.MATCH_START && keyCode != Canvas.KEY_NUM1) {
            return;
        }
        switch (keyCode) {
            case -5:
            case Canvas.KEY_NUM5: {
                // The controlled player standing without the ball calls Match.isSuccess(10) to
                // choose SKILL1 over a normal attack; with the ball, the current gas value picks
                // the shot. For any other player, the same key hands the choice to initEnemySkill.
                if (super.roleNo == Match.curRoleIndex) {
                    if (super.curStatus == STATUS_STOP) {
                        if (!super.isHasBall) {
                            if (Match.isSuccess(10)) {
                                this.setStatus(STATUS_SKILL1);
                            }
                            else {
                                this.setStatus(STATUS_ATTACK);
                            }
                        }
                        else {
                            this.initSkill(GameEngine.match.gas);
                        }
                    }
                }
                else if (super.curStatus == STATUS_STOP) {
                    this.initEnemySkill();
                }
                break;
            }
            case -4:
            case Canvas.KEY_NUM6: {
                if (super.curStatus == STATUS_STOP || super.curStatus == STATUS_MOVE) {
                    // setStatus sets index to 0, so every repeated press restarts the walk cycle
                    // from its first frame.
                    this.setStatus(STATUS_MOVE);
                    super.dir = DIR_RIGHT;
                    super.isLeft = false;
                    break;
                }
                // While hovering in SKILL5, a direction key starts the hovering move instead of a
                // walk.
                if (super.curStatus == STATUS_SKILL5) {
                    super.isLeft = false;
                    super.dir = DIR_RIGHT;
                    this.setStatus(STATUS_SKILL5_MOVE);
                    break;
                }
                break;
            }
            case -3:
            case Canvas.KEY_NUM4: {
                if (super.curStatus == STATUS_STOP || super.curStatus == STATUS_MOVE) {
                    this.setStatus(STATUS_MOVE);
                    super.dir = DIR_LEFT;
                    super.isLeft = true;
                    break;
                }
                if (super.curStatus == STATUS_SKILL5) {
                    super.isLeft = true;
                    super.dir = DIR_LEFT;
                    this.setStatus(STATUS_SKILL5_MOVE);
                    break;
                }
                break;
            }
            case -2:
            case Canvas.KEY_NUM8: {
                // Up and down keys change dir but keep the current facing.
                if (super.curStatus == STATUS_STOP || super.curStatus == STATUS_MOVE) {
                    this.setStatus(STATUS_MOVE);
                    super.dir = DIR_DOWN;
                    break;
                }
                if (super.curStatus == STATUS_SKILL5) {
                    this.setStatus(STATUS_SKILL5_MOVE);
                    super.dir = DIR_DOWN;
                    break;
                }
                break;
            }
            case -1:
            case Canvas.KEY_NUM2: {
                if (super.curStatus == STATUS_STOP || super.curStatus == STATUS_MOVE) {
                    this.setStatus(STATUS_MOVE);
                    super.dir = DIR_UP;
                    break;
                }
                if (super.curStatus == STATUS_SKILL5) {
                    this.setStatus(STATUS_SKILL5_MOVE);
                    super.dir = DIR_UP;
                    break;
                }
                break;
            }
            case Canvas.KEY_NUM0: {
                if (super.curStatus == STATUS_STOP) {
                    MyGameCanvas.setST((byte)32);
                    break;
                }
                break;
            }
            case Canvas.KEY_NUM1: {
                if (super.curStatus == STATUS_STOP) {
                    // A carrier passes and switches the match to play. Without the ball, control
                    // moves to the teammate chosen by match.passNo.
                    if (super.isHasBall) {
                        this.setStatus(STATUS_PASS);
                        GameEngine.match.setStatus(Match.MATCH_PLAY);
                        break;
                    }
                    Match.curRoleIndex = GameEngine.match.passNo(Match.curRoleIndex);
                    break;
                }
                else {
                    break;
                }
            }
            case Canvas.KEY_NUM3: {
                if (super.curStatus == STATUS_STOP) {
                    this.setStatus(STATUS_JUMP_UP);
                    break;
                }
                break;
            }
            case Canvas.KEY_NUM9: {
                if (super.curStatus == STATUS_STOP) {
                    this.initItemEff();
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Uses the item selected in canvas.itemIndex if at least one is held. The count drops only
     * when the item takes effect. Items 1, 3, 6, 7 and 8 do nothing, and keep their count, while
     * their effect is already active. An index outside 0..8 does nothing.
     */
    public final void initItemEff() {
        if (MyGameCanvas.roleItem[GameRole.engine.canvas.itemIndex] < 1) {
            return;
        }
        switch (GameRole.engine.canvas.itemIndex) {
            case 0: {
                // Thrown items move toward -1 when the player is below row 170 and toward 1
                // otherwise.
                GameRole.engine.addItem(super.x, super.y, GameEngine.ITEM_WUGUI, super.teamID, (super.y > 170) ? -1 : 1);
                MyGameCanvas.roleItem[GameRole.engine.canvas.itemIndex]--;
                break;
            }
            case 3: {
                if (this.aimTime <= 0) {
                    this.setStatus(STATUS_SKILL10);
                    MyGameCanvas.roleItem[GameRole.engine.canvas.itemIndex]--;
                    break;
                }
                break;
            }
            case 6: {
                if (this.eleTime == 0) {
                    this.setStatus(STATUS_SKILL9);
                    this.eleTime = 200;
                    MyGameCanvas.roleItem[GameRole.engine.canvas.itemIndex]--;
                    break;
                }
                break;
            }
            case 7: {
                if (GameRole.engine.girlData[5] == 0) {
                    this.setStatus(STATUS_LOOKGIRL);
                    MyGameCanvas.roleItem[GameRole.engine.canvas.itemIndex]--;
                    break;
                }
                break;
            }
            case 2: {
                GameRole.engine.addItem(super.x, super.y, GameEngine.ITEM_BANANA, super.teamID, (super.y > 170) ? -1 : 1);
                MyGameCanvas.roleItem[GameRole.engine.canvas.itemIndex]--;
                break;
            }
            case 4: {
                GameRole.engine.addItem(super.x, super.y, GameEngine.ITEM_TNT, super.teamID, 20);
                MyGameCanvas.roleItem[GameRole.engine.canvas.itemIndex]--;
                break;
            }
            case 1: {
                if (!this.isFast) {
                    this.setStatus(STATUS_SKILL7);
                    MyGameCanvas.roleItem[GameRole.engine.canvas.itemIndex]--;
                    break;
                }
                break;
            }
            case 5: {
                this.setStatus(STATUS_SUPERMAN);
                MyGameCanvas.roleItem[GameRole.engine.canvas.itemIndex]--;
                break;
            }
            case 8: {
                if (GameRole.gasTime <= 0) {
                    GameRole.gasTime = 300;
                    MyGameCanvas.roleItem[GameRole.engine.canvas.itemIndex]--;
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Releasing a key stops a walk, or turns a hovering move back into a still hover.
     */
    public final void ctrlReleased() {
        if (super.curStatus == STATUS_MOVE) {
            this.setStatus(STATUS_STOP);
        }
        if (super.curStatus == STATUS_SKILL5_MOVE) {
            this.setStatus(STATUS_SKILL5);
        }
    }
    
    /**
     * Sets the body box to 16x30 and loads the left/right anchor offsets for the frame in
     * curIndex. Rows 25..33 have only those two values, and curIndex must be in 0..33.
     */
    public final void getSize(final int frameIndex) {
        // left/right drawing offsets per animation frame
        final byte[][] offsets = { { 2, 2, 0, 0 }, { 2, 5, 0, 0 }, { 2, 2, 0, 0 }, { 6, 2, 1, 0 }, { 4, 4, 0, 0 }, { 7, 4, 1, 0 }, { 2, 8, 0, 0 }, { 6, 9, 1, 0 }, { 4, 8, 0, 0 }, { 7, 9, 1, 0 }, { 1, 6, 12, 0 }, { 2, 9, 14, 0 }, { 5, 10, 8, 0 }, { 8, 10, 14, 0 }, { 11, 17, 3, 0 }, { 22, 8, 22, 0 }, { 41, 8, 20, 0 }, { 23, 13, 6, 0 }, { 33, 13, 1, 0 }, { 8, 34, 4, 0 }, { 8, 47, 1, 0 }, { 8, 11, 15, 0 }, { 8, 23, 14, 0 }, { 8, 11, 7, 0 }, { 8, 7, 12, 0 }, { 2, 8 }, { 2, 7 }, { 27, -2 }, { 33, -3 }, { 35, -3 }, { 28, 9 }, { 28, 9 }, { 5, 5 }, { 5, 5 } };
        super.w = 16;
        super.h = 30;
        super.lx = offsets[super.curIndex][0];
        super.rx = offsets[super.curIndex][1];
    }
    
    /**
     * Draws each part record of the frame. The body sheet depends on the team. When flipped, a
     * part uses its mirrored x and has bit 0 of its transform toggled, which mirrors it
     * horizontally.
     */
    public final void drawRoleFrame(final int drawX, final int drawY, final int frameIndex, final boolean flip) {
        final byte[] parts = GameRole.frame[frameIndex];
        // each part: image index, x, y, mirrored x, transform
        for (int i = 0; i < parts.length; i += 5) {
            // Image index 20 marks the head. It is built from headData and shifted 5 pixels right
            // when the player is not flipped.
            if (parts[i] == 20) {
                this.drawHead(drawX + parts[i + (flip ? 3 : 1)] + (flip ? 0 : 5), drawY + parts[i + 2], this.headData, flip, super.y);
            }
            else {
                Tools.addObject((super.teamID == TEAM_LEFT) ? Tools.IMG_LEFTROLE : Tools.IMG_RIGHTROLE, drawX + parts[i + (flip ? 3 : 1)], drawY + parts[i + 2], imgRoleData[parts[i]][0], imgRoleData[parts[i]][1], imgRoleData[parts[i]][2], imgRoleData[parts[i]][3], Graphics.BOTTOM | Graphics.LEFT, flip ? ((byte)(parts[i + 4] ^ 0x1)) : parts[i + 4], super.y);
            }
        }
    }
    
    /**
     * The only place that changes state. It always sets index to 0, so setting the current state
     * again restarts it. Four skill states are counted for the team through Match.addSkillNo.
     */
    public final void setStatus(final byte curStatus) {
        super.curStatus = curStatus;
        super.index = 0;
        if (curStatus == STATUS_SKILL1 || curStatus == STATUS_SKILL8 || curStatus == STATUS_SKILL2 || curStatus == STATUS_SKILL3_1) {
            Match.addSkillNo(super.teamID);
        }
    }
    
    /**
     * A direct hit: while the player is not immune, it loses damage HP, goes into CLOBBER and
     * counts toward the attacker tally for its side (roleNo 0..1 count as left). CLOBBER keeps
     * injureTime at 3, so further hits during the knockdown are ignored.
     */
    public final void Injure(final int damage, final boolean skillHurt, final boolean hurtDir) {
        if (this.injureTime == 0) {
            super.HP -= damage;
            this.setStatus(STATUS_CLOBBER);
            this.hurtDir = hurtDir;
            this.skillHurt = skillHurt;
            if (super.roleNo < 2) {
                ++Match.attackLeft;
            }
            else {
                ++Match.attackRight;
            }
        }
    }
    
    /**
     * Puts the player in a given hurt state, such as a stun, without changing HP or skillHurt, and
     * only while it is not immune.
     */
    public final void InjureEff(final byte status, final boolean hurtDir) {
        if (this.injureTime == 0) {
            this.setStatus(status);
            this.hurtDir = hurtDir;
        }
    }
    
    /**
     * A 40-pixel red bar with a yellow overlay scaled by HP / HP_MAX. The multiplication comes
     * first, so HP 30 of 60 gives 20 pixels; it must happen before the division, or the integer
     * result would be 0.
     */
    public static final void drawLife(final GameInterface gameInterface) {
        Tools.addObject(Tools.TYPE_RECT, GameMap.setOffX, GameMap.setOffY + 200, 40, 5, true, Graphics.BOTTOM | Graphics.LEFT, 16711680, 1000);
        Tools.addObject(Tools.TYPE_RECT, GameMap.setOffX, GameMap.setOffY + 200, 40 * gameInterface.HP / gameInterface.HP_MAX, 5, true, Graphics.BOTTOM | Graphics.LEFT, 16776960, 1000);
    }
    
    /**
     * Stacks the three 14-pixel-wide head strips upward from drawY, then draws the 31-pixel-wide
     * hair over them. Each headData value picks a column; for example, head[3] = 2 reads from
     * source x 28.
     */
    public final void drawHead(final int drawX, final int drawY, final byte[] head, final boolean flip, final int depth) {
        Tools.addObject(Tools.IMG_HEAD, drawX, drawY, head[3] * 14, 11, 14, 6, Graphics.BOTTOM | Graphics.LEFT, flip ? Tools.TRANS_HORIZONTAL : Tools.TRANS_NONE, depth);
        Tools.addObject(Tools.IMG_HEAD, drawX, drawY - 6, head[2] * 14, 6, 14, 4, Graphics.BOTTOM | Graphics.LEFT, flip ? Tools.TRANS_HORIZONTAL : Tools.TRANS_NONE, depth);
        Tools.addObject(Tools.IMG_HEAD, drawX, drawY - 10, head[1] * 14, 0, 14, 5, Graphics.BOTTOM | Graphics.LEFT, flip ? Tools.TRANS_HORIZONTAL : Tools.TRANS_NONE, depth);
        Tools.addObject(Tools.IMG_HAIR, drawX - 9, drawY - 4, head[0] * 31, 0, 31, 22, Graphics.BOTTOM | Graphics.LEFT, flip ? Tools.TRANS_HORIZONTAL : Tools.TRANS_NONE, depth);
    }
    
    /**
     * Draws nothing in game status 14. The 13-pixel frames step along the sheet, so frame 2 reads
     * from source x 26, and the ball gets the given depth plus one.
     */
    public final void drawBall(final int drawX, final int drawY, final int ballFrame, final int depth) {
        if (MyGameCanvas.gameStatus == 14) {
            return;
        }
        Tools.addObject(Tools.IMG_BASKETBALL, drawX, drawY, ballFrame * 13, 0, 13, 13, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, depth + 1);
    }
    
    /**
     * Frame 0 is a 39x37 clip. Frame 1 is a larger 57x51 clip, shifted left by 13 for the left
     * team or by 4 otherwise. The effect is mirrored for the right team.
     */
    public final void drawSkill4Eff(final int drawX, final int drawY, final int effFrame, final int team, final int depth) {
        Tools.addObject(Tools.IMG_SKILL4EFF, (effFrame == 1) ? ((team == TEAM_LEFT) ? (drawX - 13) : (drawX - 4)) : drawX, drawY, new byte[][] { { 0, 0, 39, 37 }, { 39, 0, 57, 51 } }[effFrame], Graphics.BOTTOM | Graphics.LEFT, (team == TEAM_LEFT) ? Tools.TRANS_NONE : Tools.TRANS_HORIZONTAL, depth + 1);
    }
    
    /**
     * Only left and right change the facing; up and down keep it.
     */
    public final void setDir(final byte dir) {
        super.dir = dir;
        if (super.dir == DIR_LEFT) {
            super.isLeft = true;
        }
        else if (super.dir == DIR_RIGHT) {
            super.isLeft = false;
        }
    }
    
    /**
     * The dunk zones are fixed rectangles, bounds included: x 345..390 for the left team, x
     * 55..100 for the other team, and y 105..210 for both.
     */
    public final boolean canDunk(final int px, final int py, final int team) {
        if (team == TEAM_LEFT) {
            if (px < 345 || px > 390 || py < 105 || py > 210) {
                return false;
            }
        }
        else if (px < 55 || px > 100 || py < 105 || py > 210) {
            return false;
        }
        return true;
    }
    
    /**
     * A three-step stun icon on gameTimes % 3 that shifts up to 3 pixels right and 1 pixel up,
     * with depth drawY + 21.
     */
    public final void drawDizzy(final int drawX, final int drawY) {
        final byte[] offsetX = { 0, 1, 3 };
        final byte[] offsetY = { 0, -1, -1 };
        final short[][] clips = { { 0, 0, 26, 16 }, { 26, 0, 23, 15 }, { 49, 0, 20, 15 } };
        final int step = GameEngine.gameTimes % 3;
        Tools.addObject(Tools.IMG_HUN, drawX + offsetX[step], drawY + offsetY[step], clips[step], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, drawY + 21);
    }
    
    /**
     * heartTime goes up first, so the first call shows step 1. Over five steps the heart rises 36
     * pixels, drifts to the facing side, and grows and shrinks through clips 0, 1, 2, 1, 0.
     */
    public final void drawHeart(final int drawX, final int drawY, final boolean flip) {
        ++this.heartTime;
        Tools.addObject(Tools.IMG_HEART, drawX + (flip ? new byte[] { 0, -3, -5, -12, -18 }[this.heartTime % 5] : new byte[] { 0, 0, 0, 10, 18 }[this.heartTime % 5]), drawY + new byte[] { 0, -8, -17, -28, -36 }[this.heartTime % 5], new byte[][] { { 0, 0, 5, 5 }, { 5, 0, 7, 7 }, { 12, 0, 10, 9 } }[new byte[] { 0, 1, 2, 1, 0 }[this.heartTime % 5]], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, drawY);
    }
    
    /**
     * The computer's choice for a standing player. Without the ball, it calls Match.isSuccess with
     * skillPoint / 3 (70 gives 23) to try a skill, and Match.isSuccess(50) to split between SKILL1
     * and SKILL8; otherwise it attacks. With the ball, a call with skillPoint leads to a dunk or a
     * skill, and failure leads to a plain shot.
     */
    public final void initEnemySkill() {
        if (!super.isHasBall) {
            if (Match.isSuccess(super.skillPoint / 3)) {
                if (Match.isSuccess(50)) {
                    this.setStatus(STATUS_SKILL1);
                }
                else {
                    this.setStatus(STATUS_SKILL8);
                }
            }
            else {
                this.setStatus(STATUS_ATTACK);
            }
        }
        else if (Match.isSuccess(super.skillPoint)) {
            if (this.canDunk(super.x, super.y, super.teamID)) {
                // The dunk starts 23 pixels ahead for the left team or 13 pixels back otherwise,
                // uses the current row for the shadow and lasts 5 frames.
                this.initDunk(super.teamID, super.x + ((super.teamID == TEAM_LEFT) ? 23 : -13), super.y, super.y, 5);
                this.setStatus(STATUS_DUNK);
            }
            else {
                // The unsigned shift keeps the roll non-negative, so roll % 100 is in 0..99. That
                // splits the choice 30/30/40 among SKILL2, SKILL3_1 and SKILL4_1.
                final int roll = GameEngine.rnd.nextInt() >>> 1;
                if (roll % 100 < 30) {
                    this.setStatus(STATUS_SKILL2);
                }
                else if (roll % 100 < 60) {
                    this.setStatus(STATUS_SKILL3_1);
                }
                else {
                    this.setStatus(STATUS_SKILL4_1);
                }
            }
        }
        else {
            this.setStatus(STATUS_SHOOT);
            // Only players numbered above 1 can get the isUp shot here, decided by Match.isSuccess
            // with upPoint.
            if (super.roleNo > 1 && Match.isSuccess(super.upPoint)) {
                this.isUp = true;
            }
        }
    }
    
    /**
     * Picks the carrier's move from the gas value. Below 64 it shoots; 64..89 dunks inside the
     * zone and uses SKILL4_1 outside it; 90..99 shoots with isUp; 100 and up calls
     * Match.isSuccess(50) to choose SKILL2 or SKILL3_1. For example, gas 95 gives an isUp shot.
     */
    public final void initSkill(final int gas) {
        if (gas < 64) {
            this.setStatus(STATUS_SHOOT);
        }
        else if (gas < 90) {
            if (this.canDunk(super.x, super.y, super.teamID)) {
                this.initDunk(super.teamID, super.x + ((super.teamID == TEAM_LEFT) ? 23 : -13), super.y, super.y, 5);
                this.setStatus(STATUS_DUNK);
            }
            else {
                this.setStatus(STATUS_SKILL4_1);
            }
        }
        else if (gas < 100) {
            this.setStatus(STATUS_SHOOT);
            this.isUp = true;
        }
        else if (Match.isSuccess(50)) {
            this.setStatus(STATUS_SKILL2);
        }
        else {
            this.setStatus(STATUS_SKILL3_1);
        }
    }
    
    /**
     * Clears every timed effect. gasTime is static, so this resets it for all roles, not just this
     * one.
     */
    public void initEff() {
        this.skillTime = 0;
        this.isSlow = false;
        this.isFast = false;
        GameRole.gasTime = 0;
        this.eleTime = 0;
        this.isUp = false;
        this.aimTime = 0;
    }
}
