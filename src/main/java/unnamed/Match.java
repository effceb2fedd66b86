/*
 * Runs one two-on-two match: four GameRole slots, where slots 0–1 are the side the user plays and
 * 2–3 are the opponents. Each frame, moveMatch calls run, which finds the ball holder, gives AI
 * orders to the roles and moves them. It then fills the gas meter, moves the ball, tests for a
 * pickup and moves the camera. drawMatch counts the clock down, draws everything, and when time is
 * up moves the state from END to STAT. Nearly all state is static and shared, and init must run
 * first because it loads the team and property resources and resets the counters.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/**
 * The players, scores, clock and match state live in static fields, so every Match instance and
 * every static helper reads and writes the same values.
 */
public class Match extends GameInterface {

	/**
	 * Four slots. After init, each role's roleNo equals its slot, and code such as toWaitReady and
	 * isSkill depends on that.
	 */
	static GameRole[] players = new GameRole[4];
	static int leftTeamNum = 0;
	static int RightTeamNum = 1;
	/**
	 * Decremented once per drawn frame outside READY/START; drawMatchTime shows time/10 as
	 * seconds, so init's 2400 reads as 4:00.
	 */
	static int matchTime = 600;

	static GameEngine engine = GameEngine.engine; 

	/**
	 * The numbers are only used when init builds the shirt images, so a change made here shows at
	 * the next init.
	 */
	public void setTeamNum(int left ,int right){

		leftTeamNum = left;
		RightTeamNum = right;
		
	}
	
	/**
	 * Fills all four slots with placeholder roles named "kbz" plus the slot number; init later
	 * swaps in loaded roles and resets the team fields.
	 */
	public Match(GameEngine engine) {
		this.engine = engine;

		for (int i = 0; i < players.length; i++) {
			players[i] = new GameRole(engine, 0, "kbz" + i, 50, 10, 25 , 4, 10 , 10 , i ,i ,i , i , 0 , 0 , 30);
			players[i].teamID = 2 ;
		}

		
	}

	byte skillLeftNum = 3 ;
	byte skillRightNum = 3 ;
	
	/**
	 * Statistics counters. init zeroes them, addScore, addPoint, addDouble and addSkillNo increase
	 * them, and drawStat displays them.
	 */
	static int scoreLeft = 0;
	static int scoreRight = 0;
	static int twoPointLeft = 0;
	static int twoPointRight = 0;
	static int twoPointInLeft = 0;
	static int twoPointInRight = 0;
	static int threePointLeft = 0;
	static int threePointRight = 0;
	static int threePointInLeft = 0;
	static int threePointInRight = 0;
	static int doubleLeft = 0;
	static int doubleRight = 0;
	static int attackLeft = 0;
	static int attackRight = 0;
	static int skillLeft = 0;
	static int skillRight = 0;

	static int[][] areaData = new int[4][2];

	/**
	 * READY: roles walk to their start spots. START: set by run once every role holds TO_START.
	 * The clock counts down only outside READY and START. END lasts 50 drawn frames before STAT.
	 */
	static final byte MATCH_READY = 0;
	static final byte MATCH_START = 1;
	static final byte MATCH_PLAY = 2;
	static final byte MATCH_END = 3;
	static final byte MATCH_STAT = 4;

	/**
	 * Slot driven by the keys; it is always 0 or 1, because only run and check change it and both
	 * pick from slots 0–1.
	 */
	static int curRoleIndex = 0;
	static byte matchState = MATCH_READY;
	static byte startTeam = 0;
	/**
	 * Slot holding the ball this frame, or -1. When it differs from lastOwner, run plans new
	 * orders for every role.
	 */
	static byte curOwner;
	static byte lastOwner;
	static byte lNear;
	static byte rNear;
	/**
	 * checkRange measures a TEAM_LEFT role against basket[1] (x 410) and any other role against
	 * basket[0] (x 30).
	 */
	static short[][] basket = { { 30, 165 }, { 410, 165 } };// 篮板的位置
	/**
	 * Index 0 is the line at x 163 and index 1 the line at x 285; onLine compares positions with
	 * them, and helpAtt and defend run roles to them.
	 */
	static final short[] defLine = { 163, 285 };// 战线
	/**
	 * When order gives a TO_POINT order, a role whose teamID is TEAM_RIGHT gets a point from this
	 * table, and a TEAM_LEFT role gets one from the right table; getRdmNum picks the row.
	 */
	static short[][] left_throwPoint = { { 51, 128 }, { 88, 162 }, { 51, 192 }, { 114, 121 }, { 85, 233 }, { 152, 155 }, { 119, 205 } }; // 左侧出球点
	static short[][] right_throwPoint = { { 395, 128 }, { 360, 162 }, { 395, 192 }, { 334, 121 }, { 363, 233 }, { 296, 155 }, { 330, 205 } };// 右侧出球点
	/**
	 * Filled by loadTeam with one row of three bytes per team; init reads the first two bytes as
	 * property record numbers.
	 */
	static byte[][] teams;// 队伍
	static String[] teamName;

	// AI区域
	public static final byte TO_BALL = 0;
	/**
	 * Order codes stored in orders[0]; the switch in run calls the handler that matches each code.
	 */
	public static final byte TO_POINT = 1;
	public static final byte TO_HELP_ATT = 2;
	public static final byte TO_ATTACK = 3;
	public static final byte TO_WAIT = 4;
	public static final byte TO_SHOOT = 5;
	public static final byte TO_DEFEND = 6;
	public static final byte TO_READY = 7;
	public static final byte TO_START = 8;
	public static final byte TO_ATT_NEAR = 9;
	public static final byte TO_GIRL = 10;

	/**
	 * Results of sortOwner. play maps them to orders: NULL to TO_BALL, TEAM_EMY to TO_DEFEND,
	 * TEAM_SELF to TO_HELP_ATT, ENEMY to TO_ATTACK, SELF to TO_POINT.
	 */
	public static final byte OT_NULL = 0;
	public static final byte OT_TEAM_EMY = 1;
	public static final byte OT_TEAM_SELF = 2;
	public static final byte OT_ENEMY = 3;
	public static final byte OT_SELF = 4;

	/**
	 * Throw-point rows already chosen, indexed by roleNo; run clears them to -1 when the owner
	 * changes. At most six of the seven rows can be held, so getRdmNum's retry loop always finds a
	 * free one.
	 */
	static byte[] rdmArray = new byte[6];

	/**
	 * startTeam becomes the team that was not passed in; each role then gets a new plan, and play
	 * skips roles marked isAuto.
	 */
	public void initRound(int team){

		startTeam = (team == TEAM_LEFT ? TEAM_RIGHT : TEAM_LEFT);
		setStatus(MATCH_READY);
		for (int i = 0; i < players.length; i++) {

			play(players[i]);
		}

	}
	
	/**
	 * loadTeam must run before the team array is built, and loadProp replaces GameRole objects
	 * before the loops below set their fields, so those fields land on the new roles.
	 */
	public void init(int leftIndex , int rightIndex ,boolean single) {
		gas = 0;
		isEnd = false;
		index = 0;
		matchTime = 2400;

		loadTeam();//加载队伍，为之后球员随机选出参选人员做准备

		byte[] team = null;
		
		// Single mode loads only the right team's two members, and loadProp puts them in slots 2
		// and 3; slots 0–1 keep the roles they already have.
		if(single){
			
			team = new byte[2];
			for (int i = 0; i < 2; i++) {
				team[i] = teams[rightIndex][i];
			}

		}else{
			team = new byte[4];
			for (int i = 0; i < 2; i++) {
				team[i] = teams[leftIndex][i];
			}

			for (int i = 2; i < 4; i++) {
				team[i] = teams[rightIndex][i-2];
			}
		}
		
		loadProp(team , single);

		for (int i = 0; i < 2; i++) {

			players[i].teamID = 2 ;//我方
			// defendNo pairs each slot with the opponent in the same position: 0 with 2, 1 with 3,
			// and the reverse in the next loop.
			players[i].roleNo = i % 2 ;
			players[i].defendNo = i+2 ;
			players[i].curStatus = 19;
			players[i].nextStatus = 19;
			players[i].index = 0;
			players[i].setStatus(STATUS_STOP);
			players[i].isAuto = false;
		}

		for (int i = 2; i < 4; i++) {
			players[i].teamID = 0 ;//敌方
			players[i].roleNo = i ;
			players[i].defendNo = i-2 ;
			players[i].curStatus = 19;
			players[i].nextStatus = 19;
			players[i].index = 0;
			players[i].setStatus(STATUS_STOP);
			players[i].isAuto = false;
		}

		// Only slot 0 actually holds the ball. It is hidden in the BALL_HAVE state because a role
		// carries it.
		players[0].isHasBall = true;
		players[1].isHasBall = false;
		players[2].isHasBall = false;
		players[3].isHasBall = false;

		engine.ball.isShow = false;
		engine.ball.setStatus(STATUS_BALL_HAVE);

		// The owner is reset to -1 so that the next run sees a change from -1 to 0 and plans new
		// orders for everyone.
		curOwner = -1;
		curRoleIndex = 0;
		// Team 2 (slots 0 and 1) starts. Players 0 and 1 are marked as holding the ball so player
		// 0 opens.
		startTeam = TEAM_LEFT;
		setStatus(MATCH_READY);

		initStar();
		// If building either team image throws, the failure is ignored and the image slots keep
		// their earlier contents.
		try {
			Tools.imgs[98] = Tools.ChangeImage((byte) 69, (byte) leftTeamNum);
			Tools.imgs[100] = Tools.ChangeImage((byte) 69, (byte) RightTeamNum);
		} catch (Exception e) {
		}

		scoreLeft = 0;
		scoreRight = 0;
		twoPointLeft = 0;
		twoPointRight = 0;
		twoPointInLeft = 0;
		twoPointInRight = 0;
		threePointLeft = 0;
		threePointRight = 0;
		threePointInLeft = 0;
		threePointInRight = 0;
		doubleLeft = 0;
		doubleRight = 0;
		attackLeft = 0;
		attackRight = 0;
		skillLeft = 0;
		skillRight = 0;

	}

	public static void matchTime() {

	}

	public static void matchScore() {

	}
	
	boolean autoRun ;


	/**
	 * In READY, a role that has already reached TO_START keeps it, so it does not walk again. In
	 * START, END and STAT the current order is left unchanged.
	 */
	public void play(GameRole p) {
		if (p.isAuto) {
			return;
		}

		switch (matchState) {
		case MATCH_READY:
			if (p.orders[0] != TO_START) {
				order(p, TO_READY);
			}

			break;
		case MATCH_PLAY:

			switch (sortOwner(p)) {
			case OT_NULL:
				order(p, TO_BALL);
				break;
			case OT_TEAM_EMY:
				order(p, TO_DEFEND);
				break;
			case OT_TEAM_SELF:
				order(p, TO_HELP_ATT);
				break;
			case OT_ENEMY:
				order(p, TO_ATTACK);
				break;
			case OT_SELF:
				order(p, TO_POINT);
				break;
			}
			break;
		}
	}

	/**
	 * The chance is clamped to 0..99, and anything below 1 becomes 0, which never succeeds. The
	 * shift clears the sign bit, so the roll is 0..99. For example, per 10 succeeds on rolls 0–9,
	 * a 10% chance.
	 */
	public static boolean isSuccess(int per) {
		per = per > 99 ? 99 : per;
		per = per < 1 ? 0 : per;
		return (GameEngine.rnd.nextInt() >>> 1) % 100 < per;
	}

	/**
	 * Within 190 px horizontally of the target basket the chance is 10%, otherwise 1%. Example: a
	 * TEAM_LEFT role at x 250 is 160 px from 410, so the chance is 10%.
	 */
	public boolean checkRange(int x, int team) {
		if (Math.abs(x - basket[(team==TEAM_LEFT?1:0)][0]) < 190) {
			return isSuccess(10);
		} else {
			return isSuccess(1);
		}
	}

	public boolean isReady() {
		for (int i = 0; i < players.length; i++) {
			if (players[i].orders[0] != TO_START) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A frame of play has four steps: find the ball owner, move control if the controlled role is
	 * not drawable, move from READY to START, then plan orders and move the roles.
	 */
	public void run() {
		lastOwner = curOwner;
		curOwner = -1;
		for (int i = 0; i < players.length; i++) {
			// In END and STAT, a holder counts only while its index is at most 1. If more than one
			// role holds the ball, the highest slot wins.
			if (((matchState != MATCH_END && matchState != MATCH_STAT) || players[i].index <= 1) && players[i].isHasBall) {
				curOwner = (byte) i;
			}
		}

		// If Tools.isDraw rejects the controlled role's box, widened by 10 px on each side, and
		// that role lacks the ball, control moves to its teammate when the teammate passes the
		// same test.
		if (!Tools.isDraw(players[curRoleIndex].x - 10, players[curRoleIndex].y, players[curRoleIndex].w + 20, players[curRoleIndex].h, Graphics.BOTTOM | Graphics.LEFT)
				&& !players[curRoleIndex].isHasBall) {
			if (curRoleIndex == 0 && Tools.isDraw(players[1].x, players[1].y, players[1].w, players[1].h, Graphics.BOTTOM | Graphics.LEFT)) {
				curRoleIndex = 1;
			} else if (curRoleIndex == 1 && Tools.isDraw(players[0].x, players[0].y, players[0].w, players[0].h, Graphics.BOTTOM | Graphics.LEFT)) {
				curRoleIndex = 0;
			}
		}

		if (isReady()&&matchState==MATCH_READY) {
			setStatus(MATCH_START);
		}

		for (int i = 0; i < players.length; i++) {
			if (curOwner != lastOwner) {
				for (int j = 0; j < rdmArray.length; j++) {
					rdmArray[j] = (byte) (-1);
				}

				if (i < 2) {
					play(players[i]);
				} else {
					// While engine.isGirlShow is set, the opponents in slots 2–3 get no new
					// orders.
					if (!engine.isGirlShow) {
						play(players[i]);
					}
				}
			}

			if (isSkill() == -1) {
				// The AI skips the controlled role except in READY, where it too walks to its
				// start spot. Only roles that are standing or moving take orders.
				if (!(curRoleIndex == i && matchState != MATCH_READY)
				 && (players[i].curStatus == STATUS_STOP || players[i].curStatus == STATUS_MOVE)) {
						switch (players[i].orders[0]) {
						case TO_BALL:

							runToBall(players[i]);

							break;
						case TO_POINT:

							toRun(players[i], players[i].orders[1], players[i].orders[2]);

							break;

						case TO_HELP_ATT:

							helpAtt(players[i]);

							break;

						case TO_ATTACK:

							attack(players[i], players[players[i].defendNo]);

							break;

						case TO_WAIT:

							waitToRun(players[i]);

							break;

						case TO_SHOOT:

							shoot(players[i]);

							break;

						case TO_DEFEND:

							defend(players[i]);

							break;

						case TO_READY:

						ready(players[i]);

						break;

					case TO_START:

						waitToStart(players[i]);

						break;

					case TO_ATT_NEAR:

						attNear(players[i]);

						break;
						
					case TO_GIRL:
						
						callToPoint(players[i] ,heartData[i%2][0], heartData[i%2][1]); 
						
						break;
						}
					}

			}

			// While a skill plays, only the role whose roleNo equals the slot isSkill returns
			// keeps moving; all the others freeze.
			if (players[i].roleNo == isSkill()||isSkill() == -1) {
				players[i].move();
			}
		}

	}

	/**
	 * Target points for TO_GIRL, picked by slot parity: slots 0 and 2 use the first point, slots 1
	 * and 3 the second.
	 */
	short[][] heartData = { { 320, 110 }, { 390, 110 } };

	/**
	 * Only TO_POINT and TO_WAIT fill more order slots. TO_POINT stores the target in orders[1..2],
	 * and TO_WAIT stores p.response as a frame countdown in orders[1].
	 */
	public void order(GameRole p, int action) {
		short x = 0;
		short y = 0;

		switch (action) {

		case TO_BALL:
			p.orders[0] = (short) action;
			break;
		case TO_POINT:

			byte z = getRdmNum(p.roleNo, left_throwPoint.length);

			switch (p.teamID) {
			case TEAM_RIGHT:
				x = left_throwPoint[z][0];
				y = left_throwPoint[z][1];
				break;
			case TEAM_LEFT:
				x = right_throwPoint[z][0];
				y = right_throwPoint[z][1];
				break;
			}

			p.orders[0] = (short) action;
			p.orders[1] = (short) x;
			p.orders[2] = (short) y;

			break;
		case TO_HELP_ATT:
			p.orders[0] = (short) action;
			break;
		case TO_ATTACK:
			p.orders[0] = (short) action;
			break;
		case TO_WAIT:
			p.orders[0] = (short) action;
			p.orders[1] = (short) p.response;
			break;
		case TO_SHOOT:
			p.orders[0] = (short) action;
			break;
		case TO_DEFEND:
			p.orders[0] = (short) action;
			break;
		case TO_READY:
			p.orders[0] = (short) action;
			break;
		case TO_START:
			p.orders[0] = (short) action;
			break;
		case TO_ATT_NEAR:
			p.orders[0] = (short) action;
			break;
			
		case TO_GIRL :
			p.orders[0] = (short) action;
			
			break;

		}
	}

	public void ready(GameRole p) {

		// Rows 0–3 of startPos are used when TEAM_LEFT starts and rows 4–7 otherwise, offset by
		// roleNo.
		int base = (startTeam == TEAM_LEFT ? 0 : 4);

		// The starting team's opener (roleNo 0 or 2) first fetches the ball; every other role
		// walks to its start spot.
		if (((p.roleNo == 0 && startTeam == TEAM_LEFT) || (p.roleNo == 2 && startTeam == TEAM_RIGHT)) && !p.isHasBall) {

			runToBall(p);
		} else {
			toWaitReady(p, startPos[p.roleNo + base][0], startPos[p.roleNo + base][1]);
		}

	}

	public void toWaitReady(GameRole p, int x, int y) {

		// On arrival, the opener faces away from its default side and the rest face according to
		// the starting team. players[p.roleNo] works here because roleNo equals the slot.
		if (Tools.hit(p.x, p.y, p.w, p.bh, x, y, p.w, p.bh)) {
			p.setStatus(STATUS_STOP);
			if (p.roleNo == 0 && startTeam == TEAM_LEFT) {
				players[p.roleNo].isLeft = false;
			} else if (p.roleNo == 2 && startTeam == TEAM_RIGHT) {
				players[p.roleNo].isLeft = true;
			} else {
				players[p.roleNo].isLeft = (startTeam == TEAM_LEFT);
			}

			order(p, (byte) TO_START);
		} else {
			runToPoint(p, x, y, p.w, p.bh);
		}
	}

	public void waitToStart(GameRole p) {

		// Each frame, while its order is TO_START, the ball holder passes key code 49 to its own
		// ctrl.
		if (p.isHasBall) {
			p.ctrl(49);
		}
	}

	public void shoot(GameRole p) {

		if (p.curStatus == STATUS_STOP) {
			p.ctrl(53);
		}

	}

	/**
	 * Counts orders[1] down once per frame from the value order(TO_WAIT) stored. For example, a
	 * response of 10 calls play on the tenth call.
	 */
	public void waitToRun(GameRole p) {
		if (p.curStatus != STATUS_STOP) {
			p.setStatus(STATUS_STOP);
		}
		p.orders[1]--;
		if (p.orders[1] <= 0) {
			play(p);
		}
	}

	/**
	 * If the two centres are within 40 px horizontally and one body height vertically, the
	 * attacker turns to face the target, stops on the first frame and sends key 53 on later
	 * frames. Otherwise it heads for a point up to 35 px beside the target, on its own side.
	 */
	public static void attack(GameRole p, GameRole p1) {

		int x = p.x + p.w / 2;
		int y = p.y - p.bh / 2;

		int x1 = p1.x + p1.w / 2;
		int y1 = p1.y - p1.bh / 2;

		int per = 40;

		if (Math.abs(x - x1) < per && Math.abs(y - y1) < p.bh) {
			if (x < x1) {
				p.setDir(DIR_RIGHT);
			} else {
				p.setDir(DIR_LEFT);
			}
			if (p.curStatus != STATUS_STOP) {
				p.setStatus(STATUS_STOP);
			} else {
				p.ctrl(53);
			}
		} else {

			// Example: attacker centre 200, target x 90 with centre 100. per is min(100, 35) = 35,
			// so the goal is 90+35 = 125. The goal is mirrored when it would leave the 26..400
			// range.
			per = Math.min(Math.abs(x - x1), 35);
			x1 = p1.x + (x1 < x ? per : -per);

			if (x1 < 26) {
				x1 = p1.x + per;
			} else if (x1 > 400) {
				x1 = p1.x - per;
			}

			runToPoint(p, x1, p1.y, p1.w, p1.bh);
		}
	}

	/**
	 * A TEAM_LEFT role searches slots 2–3, any other role slots 0–1, and attacks the one with the
	 * smallest Manhattan distance.
	 */
	public void attNear(GameRole p) {

		int n = -1;
		int dis = 2000;

		for (int i = 0; i < players.length; i++) {
			if (p.teamID == TEAM_LEFT ? i >= 2 : i < 2) {
				int temp = Math.abs(players[i].x - p.x) + Math.abs(players[i].y - p.y);
				if (temp < dis) {
					dis = temp;
					n = i;
				}
			}
		}

		attack(p, players[n]);
	}

	/**
	 * Team 0 means at or left of x 163, team 1 means at or right of x 285; any other value returns
	 * false.
	 */
	public boolean onLine(GameRole p, int team) {

		switch (team) {
		case 0:
			return p.x <= defLine[0];
		case 1:
			return p.x >= defLine[1];
		}
		return false;
	}

	/**
	 * Among the two opposing slots that are not injured (injureTime ≤ 0) and past the given line,
	 * returns the nearest by Manhattan distance, or -1. Two opposing slots at most, so temp's size
	 * of 2 is enough.
	 */
	public int getAttRole(GameRole p, int team) {

		byte[] temp = new byte[2];
		byte m = 0;

		for (int i = 0; i < players.length; i++) {
			if (p.teamID == TEAM_LEFT ? i >= 2 : i < 2) {
				if (players[i].injureTime <= 0 && onLine(players[i], team)) {
					temp[m++] = (byte) i;
				}
			}
		}

		byte n = -1;
		if (m > 0) {

			int dis = 2000;
			for (int i = 0; i < m; i++) {
				int d = Math.abs(players[temp[i]].x - p.x) + Math.abs(players[temp[i]].y - p.y);
				if (d < dis) {
					dis = d;
					n = temp[i];
				}
			}
		}
		return n;
	}

	public void helpAtt(GameRole p) {

		int team = (p.teamID == TEAM_LEFT ? 1 : 0);

		if (onLine(p, team)) {
			byte n = (byte) getAttRole(p, team);
			if (n == -1) {
				p.setStatus(STATUS_STOP);
			} else {
				attack(p, players[n]);
			}
		} else {
			runToPoint(p, defLine[team], p.y, p.w, p.bh);
		}
	}

	public void defend(GameRole p) {

		int team = (p.teamID == TEAM_LEFT ? 0 : 1);

		if (onLine(p, team)) {
			byte n = (byte) getAttRole(p, team);
			if (n == -1) {
				p.setStatus(STATUS_STOP);
			} else {
				attack(p, players[n]);
			}
		} else {
			runToPoint(p, defLine[team], p.y, p.w, p.bh);
		}
	}

	public void toRun(GameRole p, int x, int y) {

		// On reaching the throw point, a holder switches to TO_SHOOT and any other role to
		// TO_WAIT.
		if (Tools.hit(p.x, p.y, p.w, p.bh, x, y, p.w, p.bh)) {
			p.setStatus(STATUS_STOP);
			if (p.isHasBall) {
				order(p, (byte) TO_SHOOT);
			} else {
				order(p, (byte) TO_WAIT);
			}
		} else {
			runToPoint(p, x, y, p.w, p.bh);
		}
	}

	public void callToPoint(GameRole p, int x, int y) {
		// Sets injureTime to 100 on every call, which hides the role from getAttRole and
		// getDanger. A holder drops the ball with a random speedX of -5..4 and speedY of -4..3.
		p.injureTime = 100;

		if (p.isHasBall) {
			p.isHasBall = false;
			engine.ball.x = p.x;
			engine.ball.y = p.y;
			engine.ball.shadowY = p.y;
			
			engine.ball.speedX = (Math.abs(engine.rnd.nextInt()) % 10) - 5;
			engine.ball.shadowSpeedY = engine.ball.speedY = (Math.abs(engine.rnd.nextInt()) % 8) - 4;
			
			engine.ball.isShow = true;
			engine.ball.setStatus(STATUS_ROLL);
		}

		// On arrival the role enters STATUS_GIRL and play picks its next order.
		if (Tools.hit(p.x, p.y, p.w, p.bh, x, y, p.w, p.bh)) {
			p.setStatus(STATUS_GIRL);
			play(p);
		} else {
			runToPoint(p, x, y, p.w, p.bh);
		}
	}

	/**
	 * Returns the first of the opposing pair (slots 2–3 for TEAM_LEFT, else 0–1) that is not
	 * injured and touches the ball's shadow box, widened by 20 px on each side and shifted 10 px
	 * down.
	 */
	public byte getDanger(GameRole p) {
		int i = (p.teamID == TEAM_LEFT ? 2 : 0);

		for (int j = i; j < i + 2; j++) {
			if (players[j].injureTime <= 0
					&& Tools.hit(players[j].x, players[j].y, players[j].w, players[j].bh, engine.ball.x - 20, engine.ball.shadowY + 10, engine.ball.w + 40, engine.ball.bh + 20)) {
				return (byte) j;
			}
		}
		return (byte) (-1);
	}

	public void runToBall(GameRole p) {
		byte n = getDanger(p);
		if (n == -1) {
			// A jump happens only when the role is within 5 px of the shadow, is on the ground (z
			// 0), and the ball sits strictly between 30 and 50 px above its shadow.
			if (Tools.hit(p.x, p.y, p.w, p.bh, engine.ball.x - 5, engine.ball.shadowY + 3, engine.ball.w + 10, engine.ball.bh + 6) && p.z == 0
					&& engine.ball.shadowY - engine.ball.y > 30 && engine.ball.shadowY - engine.ball.y < 50) {

				p.setStatus(STATUS_JUMP_UP);

			} else if (Tools.hit(p.x, p.y, p.w, p.bh, engine.ball.x, engine.ball.shadowY, engine.ball.w, engine.ball.bh)) {
				p.setStatus(STATUS_STOP);
				play(p);
			} else {
				runToPoint(p, engine.ball.x, engine.ball.shadowY, engine.ball.w, engine.ball.bh);

			}
		} else {
			// If an opponent is near the ball, the role attacks that opponent instead of chasing
			// the ball.
			attack(p, players[n]);
		}
	}

	/**
	 * Only sets MOVE and a direction; the actual step happens in GameRole.move, called from run.
	 * The axis with the larger centre gap wins, and a tie goes vertical. For example, gaps of 30
	 * and 30 give UP or DOWN.
	 */
	public static void runToPoint(GameRole p, int x, int y, int w, int h) {
		int xx = p.x + p.w / 2;
		int yy = p.y - p.bh / 2;

		int x1 = x + w / 2;
		int y1 = y - h / 2;
		
		if(p.curStatus!=STATUS_MOVE){
			p.setStatus(STATUS_MOVE);
		}

		if (Math.abs(xx - x1) > Math.abs(yy - y1)) {
			if (xx < x1) {
				p.setDir(DIR_RIGHT);
			} else {
				p.setDir(DIR_LEFT);
			}
		} else {
			if (yy < y1) {
				p.setDir(DIR_DOWN);
			} else {
				p.setDir(DIR_UP);
			}
		}

	}

	/**
	 * The first holder found decides the result. defendNo is checked before roleNo, so p's
	 * assigned opponent holding the ball yields ENEMY.
	 */
	public static byte sortOwner(GameRole p) {
		for (int i = 0; i < players.length; i++) {
			if (players[i].isHasBall) {
				if (players[i].roleNo == p.defendNo) {
					return OT_ENEMY;

				} else if (players[i].roleNo == p.roleNo) {
					return OT_SELF;
				} else if (players[i].teamID == p.teamID) {
					return OT_TEAM_SELF;
				} else {
					return OT_TEAM_EMY;
				}
			}
		}
		return OT_NULL;
	}

	/**
	 * Draws uniformly until the value is not in rdmArray, then records it under id.
	 */
	public static byte getRdmNum(int id, int count) {
		byte num;
		do {
			num = (byte) ((GameEngine.rnd.nextInt() >>> 1) % count);
		} while (isSameNum(num));

		rdmArray[id] = num;
		return num;
	}

	private static boolean isSameNum(int num) {
		for (int i = 0; i < rdmArray.length; i++) {
			if (rdmArray[i] == num) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A dis below 10 also counts toward the "in" totals. Any point value other than 2 counts as a
	 * three-pointer.
	 */
	public void addScore(int team, int point, int dis) {
		if (team == TEAM_LEFT) {
			scoreLeft += point;
			if (dis < 10) {
				if (point == 2) {
					twoPointInLeft++;
				} else {
					threePointInLeft++;
				}
			}
		} else {
			scoreRight += point;

			if (dis < 10) {
				if (point == 2) {
					twoPointInRight++;
				} else {
					threePointInRight++;
				}
			}
		}

	}

	public static void drawMatchScore(int x, int y, int score) {
		Tools.addObject(Tools.IMG_SCOREBOX, x, y, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, Tools.LAYER_INTERFACE);
		// A single-digit score is drawn 4 px further right (x+18 rather than x+14) so it stays
		// centred in the box.
		drawNumber(Tools.IMG_NUMBER2, score, (score < 10 ? x + 18 : x + 14), y + 4, 7, Graphics.TOP | Graphics.HCENTER, 600);
	}

	public static void drawMatchTime(int x, int y, int time) {
		Tools.addObject(Tools.IMG_TIMEBOX, x, y, Graphics.TOP | Graphics.HCENTER, Tools.TRANS_NONE, Tools.LAYER_INTERFACE);

		y += 3;
		x -= 20;

		// One minutes digit, then the separator, then two seconds digits. Example: 1255 gives 125
		// seconds, shown as 2, separator, 0 and 5.
		drawNumber(Tools.IMG_NUMBER1, time / 10 / 60, x + 9, y, 6, Graphics.TOP | Graphics.LEFT, 600);
		drawNumber(Tools.IMG_NUMBER1, -99999, x + 16, y - 1, 6, Graphics.TOP | Graphics.LEFT, 600);

		if (time / 10 % 60 == 0) {
			drawNumber(Tools.IMG_NUMBER1, 0, x + 20, y, 6, Graphics.TOP | Graphics.LEFT, 600);
			drawNumber(Tools.IMG_NUMBER1, 0, x + 28, y, 6, Graphics.TOP | Graphics.LEFT, 600);
		} else if (time / 10 % 60 < 10) {
			drawNumber(Tools.IMG_NUMBER1, 0, x + 20, y, 6, Graphics.TOP | Graphics.LEFT, 600);
			drawNumber(Tools.IMG_NUMBER1, time / 10 % 60, x + 28, y, 6, Graphics.TOP | Graphics.LEFT, 600);
		} else {
			drawNumber(Tools.IMG_NUMBER1, time / 10 % 60, x + 20, y, 6, Graphics.TOP | Graphics.LEFT, 600);
		}
	}

	// num 为 -99999 时画分隔符
	public static void drawNumber(byte id, int num, int x, int y, int w, int anchor, int layer) {
		// The separator is the eleventh cell of the strip, at w×10.
		if (num == -99999) {
			Tools.addObject(id, x, y, w * 10, 0, w, 9, anchor, Tools.TRANS_NONE, layer);
		} else {

			int[] arr = new int[10];
			int i = 0;
			int per = 7;

			// Digits are stored least significant first and drawn in reverse. do-while makes 0
			// draw one digit, and ten slots hold any int. Spacing is fixed at 7 px whatever w is.
			do {
				arr[i] = num % 10;
				num /= 10;
				i++;
			} while (num > 0);

			for (int j = 0; j < i; j++) {
				Tools.addObject(id, x + j * per, y, arr[i - 1 - j] * w, 0, w, 9, anchor, Tools.TRANS_NONE, layer);
			}
		}
	}

	public int isSkill() {
		for (int i = 0; i < players.length; i++) {
			// The first role with curStatus above 29 is taken as the skill user. SKILL1 and SKILL8
			// past index 6 return -1 at once, without checking later slots.
			if (players[i].curStatus > 29) {
				if ((players[i].curStatus == STATUS_SKILL1 && players[i].index > 6) || (players[i].curStatus == STATUS_SKILL8 && players[i].index > 6)) {
					return -1;
				}
				return i;
			}
		}
		return -1;
	}

	public void moveMatch() {

		run();

		// In END and STAT, run still animates the roles, but the ball, pickups and camera stop.
		if ((matchState == MATCH_END || matchState == MATCH_STAT) ) {
			return;
		}
		
		moveGas();

		engine.ball.move();

		check();

		// With no owner, the camera follows the ball's shadow while it rebounds and the ball
		// itself otherwise; with an owner, it follows that role's x and sy.
		if (curOwner == -1) {
			if (engine.ball.curStatus == STATUS_REBOUND) {
				engine.map.AdjustSrceen(engine.ball.x, engine.ball.shadowY);
			} else {
				engine.map.AdjustSrceen(engine.ball.x, engine.ball.y);
			}
		} else {
			engine.map.AdjustSrceen(players[curOwner].x, players[curOwner].sy);
		}

		engine.moveGirlPicture();
		engine.checkPlayerAttack();
		engine.moveItem();
	}

	/**
	 * Drawing also moves the match on: the clock decrement and the moves to END and STAT happen
	 * here, so the clock runs at the drawing rate.
	 */
	public void drawMatch(Graphics g) {
		switch (matchState) {
		case MATCH_END:

			// 倒计时
			drawMatchTime(engine.map.setOffX + 120, engine.map.setOffY + 2, matchTime);

			// 左边队伍得分
			drawMatchScore(engine.map.setOffX + 120 - 63, engine.map.setOffY + 2, scoreLeft);
			// 右边队伍得分
			drawMatchScore(engine.map.setOffX + 120 + 28, engine.map.setOffY + 2, scoreRight);

			engine.map.setMap();

			// index is shared with ctrl, which only accepts end keys once index reaches 5.
			if (++index == 50) {
				setStatus(MATCH_STAT);
				index = 0;
				GameEngine.hitEffectV.removeAllElements();
			}

			break;
		case MATCH_STAT:
			// 统计比赛结果

			drawStat(engine.map.setOffX, engine.map.setOffY + 50, "己队", "敌队");
			index++;
			// In ranks 0 and 6, this result is applied again on every STAT frame after the 50th. A
			// win sets the first zero in teamData to 1 and opens talk 24; anything else opens talk
			// 23.
			if (engine.gameRank == 0||engine.gameRank==6) {
				if (index > 50) {
					if (scoreLeft > scoreRight) {
						for (int i = 0; i < engine.canvas.teamData.length; i++) {
							if (engine.canvas.teamData[i] == 0) {
								engine.canvas.teamData[i] = 1;
								break;
							}
						}
						engine.canvas.toTalkStatus(24);
						engine.canvas.setST((byte) 10);
					} else {
						engine.canvas.toTalkStatus(23);
						engine.canvas.setST((byte) 10);
					}
				}
			}

			break;
		default:

			if (matchTime > 0) {
				// 倒计时
				if (matchState != MATCH_READY && matchState != MATCH_START) {
					matchTime--;

				}

				// 倒计时
				drawMatchTime(engine.map.setOffX + 120, engine.map.setOffY + 2, matchTime);

				// 左边队伍得分
				drawMatchScore(engine.map.setOffX + 120 - 63, engine.map.setOffY + 2, scoreLeft);
				// 右边队伍得分
				drawMatchScore(engine.map.setOffX + 120 + 28, engine.map.setOffY + 2, scoreRight);

				// 画人物
				for (int i = 0; i < players.length; i++) {
					players[i].paint();
				}

				if (isSkill() == -1) {
					engine.map.setMap();
				} else {
					moveStar();
					drawStar(g, engine.map.setOffX, engine.map.setOffY);
					engine.map.drawCarCase(-10, 103 + 83);
				}

				engine.ball.paint();

				for (int i = 0; i < 3; i++) {

					engine.balleff[i].paint();

				}

				drawRoleTag();
			} else {

				// Once time runs out, every role turns isAuto, so play gives no new orders.
				for (int i = 0; i < players.length; i++) {
					players[i].isAuto = true;
				}

				// A visible ball that is still moving lets the last play finish before the match
				// ends.
				if (engine.ball.curStatus != STATUS_STOP && engine.ball.isShow) {

					if (matchState != MATCH_READY && matchState != MATCH_START) {
						matchTime = 0;

					}

					// 倒计时
					drawMatchTime(engine.map.setOffX + 120, engine.map.setOffY + 2, matchTime);

					// 左边队伍得分
					drawMatchScore(engine.map.setOffX + 120 - 63, engine.map.setOffY + 2, scoreLeft);
					// 右边队伍得分
					drawMatchScore(engine.map.setOffX + 120 + 28, engine.map.setOffY + 2, scoreRight);

					// 画人物
					for (int i = 0; i < players.length; i++) {
						players[i].paint();
					}

					if (isSkill() == -1) {
						engine.map.setMap();
					} else {
						moveStar();
						drawStar(g, engine.map.setOffX, engine.map.setOffY);
						engine.map.drawCarCase(-10, 103 + 83);
					}

					engine.ball.paint();

					for (int i = 0; i < 3; i++) {

						engine.balleff[i].paint();

					}

					drawRoleTag();

				} else {

					setStatus(MATCH_END);
					// 倒计时结束后判决胜负

					if (scoreLeft <= scoreRight) {

						for (int i = 0; i < players.length; i++) {

							if (players[i].teamID == TEAM_LEFT) {

								players[i].setStatus(STATUS_LOSE);

							} else {

								players[i].setStatus(STATUS_WIN);

							}

						}

					} else {

						for (int i = 0; i < players.length; i++) {

							if (players[i].roleNo < 2) {

								players[i].setStatus(STATUS_WIN);

							} else {

								players[i].setStatus(STATUS_LOSE);

							}

						}

					}

				}

			}

			// These are drawn on every frame of the default state, whether or not the clock has
			// run out.
			drawGas(engine.map.setOffX, engine.map.setOffY + 320);

			drawSingleItem(engine.map.setOffX + 240 - 27,engine. map.setOffY + 320 - 27, engine.canvas.itemIndex);

			engine.drawItem(g);

			engine.drawSuperMan();

			break;
		}
	}

	/**
	 * Draws a frame and then one pip per health point, 9 px apart; a health of 0 draws only the
	 * frame.
	 */
	public void drawMatchRoleInterface(int x, int y, int health) {

		byte[][] p = { { 0, 0, 43, 19 }, { 0, 19, 8, 7 }, { 9, 20, 37, 5 } };

		Tools.addObject(Tools.IMG_INTERFACE, x, y, p[0], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 900);

		for (int i = 1; i <= (health); i++) {

			Tools.addObject(Tools.IMG_INTERFACE, (x) + 4 + (i - 1) * 9, y - 2, p[1], Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 900);

		}

	}

	public static void addDouble(int team) {

		if (team == TEAM_LEFT) {
			doubleLeft++;
		} else {
			doubleRight++;
		}

	}

	public static void addPoint(int team, int during) {

		if (team == TEAM_LEFT) {
			if (during == 2) {
				twoPointLeft++;
			} else {
				threePointLeft++;
			}
		} else {
			if (during == 2) {
				twoPointRight++;
			} else {
				threePointRight++;
			}
		}

	}

	public static void addSkillNo(int team) {

		if (team == TEAM_LEFT) {
			skillLeft++;
		} else {
			skillRight++;
		}

	}

	/**
	 * Rows are 20 px apart. The two-point and three-point rows show an "in" count, a separator and
	 * a total; the other rows show one number, shifted 10 px.
	 */
	public void drawStat(int x, int y, String teamLeft, String teamRight) {

		String[] des = { "得    分", "两分球", "三分球", "篮    板", "抢    断", "失    误" };

		engine.canvas.drawBg(engine.map.setOffX, engine.map.setOffY, 800);

		Tools.addObject(Tools.TYPE_STRING, teamLeft, x + 70, y + 45, Graphics.TOP | Graphics.LEFT, 0xffffff, 1001);
		Tools.addObject(Tools.TYPE_STRING, teamRight, x + 120, y + 45, Graphics.TOP | Graphics.LEFT, 0xffffff, 1001);
		for (int i = 0; i < des.length; i++) {
			Tools.addObject(Tools.IMG_STAT, x + 10, y + 65 + 20 * i, 0, i * 12, 34, 12, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 1001);
		}

		int offX = 10;
		drawNumber(Tools.IMG_NUMBER4, scoreLeft, x + 70 + offX, y + 65, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, scoreRight, x + 120 + offX, y + 65, 7, Graphics.TOP | Graphics.HCENTER, 1001);

		offX = 0;
		drawNumber(Tools.IMG_NUMBER4, twoPointInLeft, x + 70 + offX, y + 85, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, -99999, x + 80 + offX, y + 85, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, twoPointLeft, x + 90 + offX, y + 85, 7, Graphics.TOP | Graphics.HCENTER, 1001);

		drawNumber(Tools.IMG_NUMBER4, twoPointInRight, x + 120 + offX, y + 85, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, -99999, x + 130 + offX, y + 85, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, twoPointRight, x + 140 + offX, y + 85, 7, Graphics.TOP | Graphics.HCENTER, 1001);

		drawNumber(Tools.IMG_NUMBER4, threePointInLeft, x + 70 + offX, y + 105, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, -99999, x + 80 + offX, y + 105, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, threePointLeft, x + 90 + offX, y + 105, 7, Graphics.TOP | Graphics.HCENTER, 1001);

		drawNumber(Tools.IMG_NUMBER4, threePointInRight, x + 120 + offX, y + 105, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, -99999, x + 130 + offX, y + 105, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, threePointRight, x + 140 + offX, y + 105, 7, Graphics.TOP | Graphics.HCENTER, 1001);

		offX = 10;
		drawNumber(Tools.IMG_NUMBER4, doubleLeft, x + 70 + offX, y + 125, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, doubleRight, x + 120 + offX, y + 125, 7, Graphics.TOP | Graphics.HCENTER, 1001);

		drawNumber(Tools.IMG_NUMBER4, skillLeft, x + 70 + offX, y + 145, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, skillRight, x + 120 + offX, y + 145, 7, Graphics.TOP | Graphics.HCENTER, 1001);

		drawNumber(Tools.IMG_NUMBER4, attackLeft, x + 70 + offX, y + 165, 7, Graphics.TOP | Graphics.HCENTER, 1001);
		drawNumber(Tools.IMG_NUMBER4, attackRight, x + 120 + offX, y + 165, 7, Graphics.TOP | Graphics.HCENTER, 1001);
	}

	/**
	 * Format: a short count, then for each team one skipped byte, a short length, that many UTF-8
	 * name bytes and three bytes. Any exception is swallowed.
	 */
	public static void loadTeam() {
		try {
			DataInputStream dis = new DataInputStream("".getClass().getResourceAsStream("/team.dat"));
			short num = dis.readShort();
			teams = new byte[num][3];
			teamName = new String[num];
			for (int i = 0; i < num; i++) {
				dis.readByte();
				byte[] name = new byte[dis.readShort()];
				dis.read(name);
				teamName[i] = new String(name, "UTF-8");
				for (int j = 0; j < 3; j++) {
					teams[i][j] = dis.readByte();
				}
			}
			dis.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Every record must be read in full, even when it is not used, to keep the stream aligned.
	 * Record i goes to slot (its position in team) + 2 in single mode, or + 0 otherwise.
	 */
	public static void loadProp(byte[] team , boolean single) {
		
		try {
			DataInputStream dis = new DataInputStream("".getClass().getResourceAsStream("/property.dat"));
			short num = dis.readShort();
			int index = (single?2:0);
			for (int i = 0; i < num; i++) {
				short face = dis.readShort();
				byte[] nameArr = new byte[dis.readShort()];
				dis.read(nameArr);
				String name = new String(nameArr, "UTF-8");
				byte twoPoint = dis.readByte();
				byte upPoint = dis.readByte();
				byte strength = dis.readByte();
				byte speed = dis.readByte();
				byte response = dis.readByte();
				byte skillPoint = dis.readByte();
				byte head0 = dis.readByte();
				byte head1 = dis.readByte();
				byte head2 = dis.readByte();
				byte head3 = dis.readByte();
				byte unused1 = dis.readByte();
				byte unused2 = dis.readByte();
				byte threePoint = dis.readByte();

				int no;

				// For example, in single mode with team {5, 8}, record 8 lands in slot 1+2 = 3.
				if ((no = isInclude((byte) i, team)) != -1) {
					players[no+index] = new GameRole(engine, face, name, twoPoint, upPoint, strength, speed, response, skillPoint, head0, head1, head2, head3, unused1, unused2, threePoint);
					
					System.out.println("name="+players[no+index].name);
					System.out.println("speed="+players[no+index].speedX);
					
				}

			}
			dis.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the first matching position, so if a record number appears twice only its first
	 * position is filled.
	 */
	public static byte isInclude(byte n, byte[] m) {

		for (int i = 0; i < m.length; i++) {
			if (n == m[i]) {
				return (byte) i;
			}
		}
		return -1;
	}

	public void ctrl(int e) {
		
		// Every key reaches the controlled role, even after the match ends.
		players[curRoleIndex].ctrl(e);

		// Keys -5 and -6 only count once time is up and index has reached 5. In rank 0 during
		// STAT, they also apply the same win or loss result as drawMatch.
		if (matchTime <= 0 && index >= 5) {
			
			switch (e) {
			case -6:
			case -5:

				isEnd = true;
				
				if (engine.gameRank == 0 && matchState == MATCH_STAT) {

					if (scoreLeft > scoreRight) {
						for (int i = 0; i < engine.canvas.teamData.length; i++) {
							if (engine.canvas.teamData[i] == 0) {
								engine.canvas.teamData[i] = 1;
								break;
							}
						}

						engine.canvas.toTalkStatus(24);
						engine.canvas.setST((byte) 10);
					} else {
						engine.canvas.toTalkStatus(23);
						engine.canvas.setST((byte) 10);
					}
				}

				break;
			}
		}
		
	}

	public void ctrlRelease() {
		players[curRoleIndex].ctrlReleased();
	}

	public void move() {

	}

	public void paint() {

	}

	public void setDir(byte dir) {

	}

	/**
	 * Changes only matchState; each role's own status is set through GameRole.setStatus.
	 */
	public void setStatus(byte status) {
		matchState = status;
	}

	boolean isEnd;

	/**
	 * True only after the clock reaches 0 and an end key has set isEnd.
	 */
	public boolean matchEnd() {
		if (matchTime < 1 && isEnd) {
			return true;
		} else {
			return false;
		}
	}

	public void check() {
		
		checkItem();//检测道具
		
		for (int i = 0; i < players.length; i++) {
			if (engine.ball.isShow) {
				// In READY, only the opener (slot 0 or 2, by startTeam) may pick up the ball.
				if (matchState == MATCH_READY && ((startTeam == TEAM_LEFT && i != 0) || (startTeam == TEAM_RIGHT && i != 2))) {
					continue;
				} else if (!players[i].isHasBall) {

					if ((engine.ball.curStatus == STATUS_STOP || engine.ball.curStatus == STATUS_REBOUND || engine.ball.curStatus == STATUS_PASS || engine.ball.curStatus == STATUS_SHOOT)
							&& (players[i].curStatus == STATUS_STOP || players[i].curStatus == STATUS_WAITBALL || players[i].curStatus == STATUS_MOVE || players[i].curStatus == STATUS_JUMP_UP
									|| players[i].curStatus == STATUS_JUMP_DOWN)) {
						// The first test is a 30-px band at the role's feet, widened by rx and lx,
						// against the 13×13 ball. The second compares the role's shadow box with
						// the ball's shadow.
						if (Tools.hit(players[i].x - (players[i].isLeft ? players[i].rx : players[i].lx), players[i].y, players[i].w + players[i].rx + players[i].lx, 30, engine.ball.x, engine.ball.y, 13, 13)) {
							if (Tools.hit(players[i].sx, players[i].sy + players[i].z, players[i].w + players[i].rx + players[i].lx, players[i].bh, engine.ball.x, engine.ball.shadowY, engine.ball.w, engine.ball.bh)) {

								players[i].isHasBall = true;
								engine.ball.isShow = false;
								engine.ball.setStatus(STATUS_BALL_HAVE);
								
								// Jumping and moving roles keep their animation when they catch
								// the ball.
								if(players[i].curStatus!=STATUS_JUMP_UP&&players[i].curStatus!=STATUS_JUMP_DOWN&&players[i].curStatus!=STATUS_MOVE){
									players[i].setStatus(STATUS_STOP);
								}

								if (i < 2) {
									curRoleIndex = i;
								}

								// Returning at once means only one role can catch per frame, and
								// the lowest slot wins.
								return;
							}
						}
					}
				}

			}
		}
	}

	public void checkItem() {
		
		// Runs backwards so that removing entry i does not shift the entries still to be visited.
		for (int i = engine.item.size() - 1; i >= 0; i--) {

			int[] temp = (int[]) engine.item.elementAt(i);
			
			switch (temp[2]) {
			case GameEngine.ITEM_WUGUI:
				
				for (int j = 0; j < players.length; j++) {
					
					// Entries 0–1 are the item's position, 2 its type and 3 the owner team. A
					// turtle item that touches any role outside the owner team slows that role's
					// whole team once.
					if(temp[3]!=players[j].teamID){
						
						if(Tools.hit(temp[0], temp[1], 26, 4, players[j].x, players[j].y, players[j].w, players[j].bh)){
							
							initItemEff(2 ,players[j].teamID , players[j].isSlow , players[j].isFast);
							
							engine.item.removeElementAt(i);
							
							break ;
							
						}
					}
				}
				
				break;
			}

		}
	
	}

	public void initItemEff(int type, int team, boolean isSlow, boolean isFast) {
		
		// Type 1 speeds a team up: slots 0–1 get 300 frames of skillTime and slots 2–3 get 200.
		// Type 2 slows a team for 100 frames. Any other type does nothing.
		switch (type) {
		case 1://加速
			System.out.println("aaaa");
			if(team==TEAM_LEFT){
				players[0].isSlow = false ;
				players[1].isSlow = false ;
				players[0].isFast = true ;
				players[1].isFast = true ;
				players[0].skillTime = 300 ;
				players[1].skillTime = 300 ;
			}else{
				players[2].isSlow = false ;
				players[3].isSlow = false ;
				players[2].isFast = true ;
				players[3].isFast = true ;
				players[2].skillTime = 200 ;
				players[3].skillTime = 200 ;
			}
			break;
		case 2://减速
			
			if(team==TEAM_LEFT){
				players[0].isFast = false ;
				players[1].isFast = false ;
				players[0].isSlow = true ;
				players[1].isSlow = true ;
				players[0].skillTime = 100 ;
				players[1].skillTime = 100 ;
			}else{
				players[3].isFast = false ;
				players[2].isFast = false ;
				players[3].isSlow = true ;
				players[2].isSlow = true ;
				players[3].skillTime = 100 ;
				players[2].skillTime = 100 ;
			}
			
			break ;
		}
	}
	
	/**
	 * Only slots 0–1 get tags: the controlled role uses the strip cell at x 0 and its partner the
	 * cell at x 32. The layer comes from the role's y.
	 */
	public void drawRoleTag() {
		for (int i = 0; i < 2; i++) {
			if (i == curRoleIndex) {
				Tools.addObject(Tools.IMG_ROLETAG, players[i].x - 9, players[i].y + 7, 0, 0, 32, 16, Graphics.BOTTOM | Graphics.LEFT , Tools.TRANS_NONE, players[i].y-1);
			} else if ( i == passNo(curRoleIndex)) {
				Tools.addObject(Tools.IMG_ROLETAG, players[i].x - 10, players[i].y + 7, 32, 0, 32, 16, Graphics.BOTTOM | Graphics.LEFT , Tools.TRANS_NONE, players[i].y-1);
			}
		}

	}

	/**
	 * Partner slot: 0↔1, 2↔3. Any other value returns 0.
	 */
	public int passNo(int curRoleIndex) {
		int index = 0;
		switch (curRoleIndex) {
		case 0:
			index = 1;
			break;
		case 1:
			index = 0;
			break;
		case 2:
			index = 3;
			break;
		case 3:
			index = 2;
			break;
		}

		return index;

	}

	/**
	 * Sets both the position and the shadow position from startPos, and uses the same facing rule
	 * as toWaitReady.
	 */
	public void initPos(int team) {
		for (int i = 0; i < 4; i++) {
			players[i].x = startPos[i + (team == TEAM_LEFT ? 0 : 4)][0];
			players[i].y = startPos[i + (team == TEAM_LEFT ? 0 : 4)][1];
			players[i].sx = startPos[i + (team == TEAM_LEFT ? 0 : 4)][0];
			players[i].sy = startPos[i + (team == TEAM_LEFT ? 0 : 4)][1];

			if (i == 0 && team == TEAM_LEFT) {
				players[i].isLeft = false;
			} else if (i == 2 && team == TEAM_RIGHT) {
				players[i].isLeft = true;
			} else {
				players[i].isLeft = (team == TEAM_LEFT);
			}
			players[i].setStatus(STATUS_STOP);

		}
	}

	// 流星雨效果
	public static short[][] starPos;
	public static byte[] starSpeed;
	public final static int STARNUM = 20;
	public static int speedOfScroll = 8;
	int mapYPix = 320;
	int topScrollPos = 0;

	public static void initStar() {
		starPos = new short[STARNUM][2];
		starSpeed = new byte[STARNUM];
		for (int i = 0; i < STARNUM; i++) {
			starPos[i][0] = (short) (Math.abs(engine.rnd.nextInt()) % 240 + engine.map.setOffX);
			starPos[i][1] = (short) (Math.abs(engine.rnd.nextInt()) % 320 + engine.map.setOffY);

			// Starting speed is 1–3 plus speedOfScroll, so 9–11.
			starSpeed[i] = (byte) (Math.abs(engine.rnd.nextInt()) % 3 + 1 + speedOfScroll);
		}
	}

	public void moveStar() {
		for (int i = 0; i < STARNUM; i++) {
			// A streak moves its speed plus 16 px each frame; speed 10 moves 26 px. On leaving the
			// left edge it reappears at x 240 with a new y and a speed of only 1–3.
			starPos[i][0] -= starSpeed[i] + speedOfScroll * 2;
			if (starPos[i][0] + starSpeed[i] < engine.map.setOffX) {
				starPos[i][0] = (short) (240 + engine.map.setOffX);
				starPos[i][1] = (short) (Math.abs(engine.rnd.nextInt()) % mapYPix + engine.map.setOffY);

				starSpeed[i] = (byte) (Math.abs(engine.rnd.nextInt()) % 3 + 1);
			}

		}
	}

	public void drawStar(Graphics g, int x, int y) {
		g.setColor(0, 0, 0);
		g.fillRect(x, y, 240, 320);
		int gap = 0;

		// topScrollPos is halved to give the vertical offset of every streak.
		gap = topScrollPos >> 1;

		for (int i = 0; i < STARNUM; i++) {
			// Each streak is blue, with white over its first three quarters; for example, a length
			// of 16 gives 8+4 = 12 white pixels.
			int len = starSpeed[i] - 1 + speedOfScroll;
			g.setColor(0x0080ff);
			g.drawLine(starPos[i][0], starPos[i][1] + gap, starPos[i][0] + len, starPos[i][1] + gap);

			if (len > 0) {
				g.setColor(0xffffff);

				g.drawLine(starPos[i][0], starPos[i][1] + gap, starPos[i][0] + (len >> 1) + (len >> 2), starPos[i][1] + gap);
			}
		}
	}

	int gas;
	byte gasSpeed = 4;

	/**
	 * Rises only while the controlled role stands with the ball in play on the right half of the
	 * map: +2 per frame below x 340, +4 from there. Otherwise it drains by 4. Clamping happens a
	 * frame late, so 98+4 gives 102, which the next frame resets to 100.
	 */
	public void moveGas() {
		if (players[curRoleIndex].curStatus == STATUS_STOP && players[curRoleIndex].isHasBall && matchState != MATCH_READY && matchState != MATCH_START) {

			if (gas < 100) {
				if (players[curRoleIndex].x >= GameMap.MapW / 2) {
					if (players[curRoleIndex].x < 340) {
						gas += gasSpeed / 2;
					} else {
						gas += gasSpeed;
					}
				}

			} else {
				gas = 100;
			}

		} else {
			if (gas > 0) {
				gas -= 4;
			} else {
				gas = 0;
			}
		}
	}

	public void drawGas(int x, int y) {
		// While GameRole.gasTime is positive the meter shows full. The fill is 51×gas/100 px wide,
		// so 50 gives 25 px, and a full meter blinks on even gameTimes.
		if(GameRole.gasTime>0){
			gas = 100;
		}
		Tools.addObject(Tools.IMG_QICAO, x + 3, y - 10, 0, 0, 51, 12, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 800);
		if(gas>=100){
			if(GameEngine.gameTimes%2==0){
				return;
			}
		}
		Tools.addObject(Tools.IMG_QICAO, x + 3, y - 10 - 1, 0, 12, 51 * gas / 100, 12, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 900);
	}
	
	/**
	 * Draws the same fill strip as drawGas, without the frame or the blink.
	 */
	public void drawItemList(int x, int y ,int itemIndex){
		Tools.addObject(Tools.IMG_QICAO, x + 3, y - 10 - 1, 0, 12, 51 * gas / 100, 12, Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, 900);
	}
	
	public void drawSingleItem(int x, int y ,int itemIndex){
		// The background cell sits at source x 0 when the item count is positive and at 54 when it
		// is 0. Icons are laid out five to a row in 21×23 cells, so index 7 is at (42, 23).
		Tools.addObject(Tools.IMG_SHOP, x, y, engine.canvas.roleItem[itemIndex]>0?0:54, 0, 27, 27, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, Tools.LAYER_INTERFACE);
		Tools.addObject(Tools.IMG_ITEM, x+3, y+2, (itemIndex%5)*21, (itemIndex/5)*23, 21, 23, Graphics.TOP | Graphics.LEFT, Tools.TRANS_NONE, 501);
		drawNumber(Tools.IMG_NUMBER4, engine.canvas.roleItem[itemIndex], x + 18, y + 2, 7, Graphics.TOP | Graphics.LEFT, 502);
	}

}
