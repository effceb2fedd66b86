/*
 * Base type for game objects such as Ball, holding shared codes, per-object fields and four
 * abstract per-step hooks. The codes cover statuses, directions, teams and computer orders. The
 * fields cover stats, position, frame counters and team. CarCaseCenter rows 0 to 3 are shot
 * targets, two at each end by their x values. Ball maps targets 0 and 1 to landing row 4 and spots
 * 6-11, and targets 2 and 3 to row 5 and spots 12-17. The static CarCaseCenterIndex is one value
 * shared by all objects and picks the current target.
 */
package unnamed;

public abstract class GameInterface {
    
    /**
     * Status codes, including some negative values. Ball switches on curStatus against these, so
     * codes used in the same switch must stay distinct.
     */
    public static final byte    STATUS_UP              = -1;
    public static final byte    STATUS_THROW           = 0;
    public static final byte    STATUS_FALL_IN         = 1;
    public static final byte    STATUS_REBOUND         = 2;
    public static final byte    STATUS_FALL_OUT        = 3;
    public static final byte    STATUS_BALL_HAVE       = 4;
    public static final byte    STATUS_ROLL            = 5;
    public static final byte    STATUS_ATTACK          = 6;
    public static final byte    STATUS_ATTACK_END      = 7;
    public static final byte    STATUS_DUNK            = 8;
    public static final byte    STATUS_DUNK2           = 9;
    public static final byte    STATUS_DUNK_DOWN       = 10;
    public static final byte    STATUS_INJURE          = 11;
    public static final byte    STATUS_TNT             = 12;
    public static final byte    STATUS_LOSE            = 13;
    public static final byte    STATUS_WIN             = 14;
    public static final byte    STATUS_NULL            = 15;
    public static final byte    STATUS_DEAD            = 16;
    public static final byte    STATUS_ELEC            = 17;
    public static final byte    STATUS_WAITBALL        = 18;
    public static final byte    STATUS_STOP            = 19;
    public static final byte    STATUS_MOVE            = 20;
    public static final byte    STATUS_SHOOT           = 21;
    public static final byte    STATUS_PASS            = 22;
    public static final byte    STATUS_JUMP_UP         = 24;
    public static final byte    STATUS_JUMP_DOWN       = 25;
    public static final byte    STATUS_CLOBBER         = 26;
    public static final byte    STATUS_CLOBBER_END     = 27;
    public static final byte    STATUS_YUN             = -2;
    public static final byte    STATUS_GIRL            = -4;
    public static final byte    STATUS_SKILL5          = 29;
    public static final byte    STATUS_SKILL5_MOVE     = 28;
    
    public static final byte    STATUS_SKILL1          = 30;
    public static final byte    STATUS_SKILL2          = 31;
    /**
     * The two halves of one effect: Ball plays a six-frame sequence in SKILL3_1, then moves to the
     * target for a five-frame sequence in SKILL3_2.
     */
    public static final byte    STATUS_SKILL3_1        = 32;
    public static final byte    STATUS_SKILL3_2        = 33;
    public static final byte    STATUS_SKILL4_1        = 34;
    public static final byte    STATUS_SKILL4_2        = 35;
    public static final byte    STATUS_SKILL4_3        = 36;
    
    public static final byte    STATUS_SKILL6          = 39;
    public static final byte    STATUS_SKILL7          = 40;
    public static final byte    STATUS_SKILL8          = 41;
    public static final byte    STATUS_SKILL9          = 42;
    public static final byte    STATUS_SKILL10         = 43;
    public static final byte    STATUS_SUPERMAN        = 44;
    public static final byte    STATUS_LOOKGIRL        = 45;
    
    public static final byte    DIR_UP                 = 0;
    public static final byte    DIR_DOWN               = 1;
    public static final byte    DIR_LEFT               = 2;
    public static final byte    DIR_RIGHT              = 3;
    
    public static final byte    DIR_STOP               = 5;
    
    /**
     * Ball compares teamID with TEAM_LEFT to place the three-point effect 12 rather than 20 pixels
     * left of the ball.
     */
    public static final byte    TEAM_LEFT              = 2;
    public static final byte    TEAM_RIGHT             = 0;
    
    /** 三分命中率 */
    public byte                 threePoint;
    /** 完美防守成功率（百分比） */
    public byte                 upPoint;
    /** 二分命中率 */         
    public byte                 twoPoint;
    /** 力量 */
    public byte                 strength;
    /** 速度(ｘ轴) */
    public byte                 speedX;
    /** 速度(ｙ轴) */
    public byte                 speedY;
    /** 防守反应 */
    public byte                 response;
    /** 技能点 */
    public byte                 skillPoint;
    /** AI */
    public byte                 ai;
    /** 姓名 */
    public String               name;
    /** 球员ID */
    public byte                 id;
    /** 当前状态 */
    public byte                 curStatus;
    /** 当前位置Ｘ坐标 */
    public int                  x;
    /** 当前位置Ｙ坐标 */
    public int                  y;
    /** 当前投影位置Ｘ坐标 */
    public int                  sx;
    /** 当前投影位置Ｙ坐标 */
    public int                  sy;
    /** 宽度 */
    public int                  w;
    /** 高度 */
    public int                  h;
    /** 左边缘 */
    public int                  lx;
    /** 右边缘 */
    public int                  rx;
    /** 攻击延迟 */
    public int                  attack_delay;
    /** 底盘 */
    public int                  bh;
    /** Ｚ坐标 */
    public int                  z;
    /** 是否有球 */
    public boolean              isHasBall;
    /** 朝向 */
    public byte                 dir;
    /** 当前血量 */
    public short                HP;
    /** 当前魔法量 */
    public short                MP;
    /** 最大血量 */
    public short                HP_MAX;
    /** 最大魔法量 */
    public short                MP_MAX;
    /** 攻击力 */
    public short                attack;
    /** 防御力 */
    public short                defend;
    /** 是否向左走 */
    public boolean              isLeft;
    /** 该状态下帧（值）的序号 */
    public int                  index;
    /** 当前图像的序号 */
    public byte                 curIndex;
    /** 动作帧序列 */
    public byte[]               motion;
    /** Ｘ的偏移值，不会受方向的影响 */
    public byte[]               adjX;
    /** Ｘ的偏移值，会受方向的影响 */
    public byte[]               adjDX;
    /** Ｙ的偏移值 */
    public byte[]               adjY;
    /** 所属队伍（TEAM_LEFT 或 TEAM_RIGHT） */
    public byte                 teamID;
    /** 电脑指令 */
    public short[]              orders                 = new short[4];
                                                        
    public int                  order;
    /** 接球 */
    public static final byte    TO_BALL                = 0;
    /** 移到攻击位置 */
    public static final byte    TO_POINT               = 1;
    /** 不失位 */
    public static final byte    TO_DEFEND              = 2;
    /** 单干 */
    public static final byte    TO_ATTACK              = 3;
    /** 防对手 */
    public byte                 enemyID;
    /** 当前球员编号 */
    public int                  roleNo;
    /** 投篮目标及球落点坐标 */
    public static final short[][] CarCaseCenter    = { { 30, 105 }, { 40, 40 }, { 415, 105 }, { 410, 40 }, { 30, 165 }, { 410, 165 }, { 49, 127 }, { 90, 131 }, { 79, 156 }, { 117, 196 }, { 52, 216 }, { 74, 178 }, { 317, 127 }, { 364, 131 }, { 334, 156 }, { 381, 196 }, { 398, 216 }, { 390, 178 } };
    /** 当前目标在CarCaseCenter中的序号 */
    static int                  CarCaseCenterIndex;
    /** defendNo 防守人数 */
    public int                  defendNo;
    /** 初始位置 */
    public static final short[][] startPos         = { { 27, 163 }, { 107, 163 }, { 250, 120 }, { 200, 210 }, { 250, 210 }, { 200, 120 }, { 400, 163 }, { 320, 163 } };
    
    /**
     * Ball also advances its shot and skill flights here, not only its drawing.
     */
    public abstract void paint();
    
    /**
     * In Ball this advances the bounce, drop, rebound, roll, pass and stop states.
     */
    public abstract void move();
    
    /**
     * Ball's version also resets index to 0, so frame tables restart with each new status.
     */
    public abstract void setStatus(byte status);
    
    /**
     * Ball's version has an empty body.
     */
    public abstract void setDir(byte dir);
}
