/*
 * Moves and draws the basketball through a shot, a miss, a pass and its skill animations. Each
 * init method sets a start position, a per-call step in x and y, a ground position (shadowY) and,
 * for shots, a frame count. paint and move then advance the ball according to curStatus. In the
 * throw and skill states, paint does the moving and rolls the hit chance when the frame count runs
 * out. It then hands over to the states that move drives: the upward bounce, the drop through the
 * hoop with its score calls, the rebound, rolling, passing and rest. Gravity adds 1 to speedY per
 * step. The target is the static CarCaseCenterIndex, so the last initBall call sets it for every
 * ball.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Ball extends GameInterface{

	/**
	 * Per-step movement in pixels. These int fields hide the byte speedX and speedY inherited from
	 * GameInterface, so every use in this class refers to these.
	 */
	int speedX;  
	int speedY;
	int tempY;
	
	/**
	 * paint and move do nothing while this is false.
	 */
	boolean isShow;  
  
	GameEngine engine;

	/**
	 * 0 picks the first sprite row and the fire finish of the SKILL2 shot. Any other value picks
	 * the row at offset 13 and hides the ball at the end of SKILL2.
	 */
	int type; 
	/**
	 * Ground point under the ball. The shadow is drawn here, the sprite is depth-sorted by it, and
	 * the drop through the hoop ends when y passes it.
	 */
	int shadowY;  
	int shadowSpeedY;
	/**
	 * Hit chance in percent, rolled by isSuccess when a shot arrives.
	 */
	int point;

	static int ballOutIndex; 
	static final int maxSpeedX = 12;
	static final int minTime = 10;
	/**
	 * Steps of flight left, counted down in the throw, SKILL2 and fall-out states.
	 */
	int time;   
	
	/**
	 * 2 or 3, from score().
	 */
	int score;  

	/**
	 * Set after STATUS_UP, which moves the three-point effect to frames 3 and 12 of the drop.
	 */
	boolean isUp;


	public Ball(GameEngine engine,int type) {
		this.engine = engine;
		w = 13;
		h = 13;
		this.type = type;
		bh = 6;
	}

	/**
	 * 初始化投篮
	 * @param CarCaseCenterIndex 目标在CarCaseCenter中的序号
	 * @param twoPoints    二分命中率
	 * @param triplePoints 三分命中率
	 */
	public void initBall(int CarCaseCenterIndex ,							//目标在CarCaseCenter中的序号
						 int currentPos,									//球员本身位置。球员的X坐标
						 int player_y,                                      //球员的Y坐标
						 int shadowY,
						 byte curStatus,
						 int twoPoints,
						 byte upPoints,
						 byte teamID,
						 int triplePoints)
    {
	 
	  this.CarCaseCenterIndex = CarCaseCenterIndex;
	  // Flight time is computed first because both speeds are derived from it.
	  this.time = initTime(currentPos,CarCaseCenter[this.CarCaseCenterIndex][0]); 
	  x = currentPos;
	  y = player_y;
	  speedX = initSpeedX(currentPos,CarCaseCenter[this.CarCaseCenterIndex][0],time);   
	  speedY = -initSpeedy(player_y,CarCaseCenter[this.CarCaseCenterIndex][1],time);
	  this.shadowY = shadowY;    
	  // Targets 0 and 1 land on row 4 and targets 2 and 3 on row 5, both at y 165. The shadow
	  // slides there linearly, e.g. from 201 over 11 steps it moves -(36)/11 = -3 per step.
	  shadowSpeedY = -(this.shadowY - CarCaseCenter[this.CarCaseCenterIndex/2+4][1])/time;
	  this.curStatus = curStatus;
	  isShow = true;
	  this.upPoint = upPoints;
	  this.teamID = teamID;
	  
	  score = score(CarCaseCenterIndex,currentPos,shadowY);

	  int scorelevel = score==3?triplePoints:twoPoints;			//score是投中后的三分线外还是内
	  // Otherwise the rate shrinks with horizontal distance as a share of map width, e.g. rate 60
	  // at half the map width away gives 60*(100-50)/100 = 30.
	  if (MyGameCanvas.gameStatus==0 || GameEngine.gameRank==1) {
		this.point = scorelevel;
	} else {
		this.point = (byte)(scorelevel*(100-Math.abs(currentPos-CarCaseCenter[this.CarCaseCenterIndex][0])*100/GameMap.MapW)/100);
	}
		Match.addPoint(this.teamID,score);
    }

	/**
	 * Recomputes score and the distance-scaled hit chance without launching the ball.
	 */
	public void initPoint(int twoPoints,int triplePoints,int currentPos,int shadowY,int CarCaseCenterIndex)
	{
		  score = score(CarCaseCenterIndex,currentPos,shadowY);
		  this.point = (byte)((score==3?triplePoints:twoPoints)*(100-Math.abs(currentPos-CarCaseCenter[CarCaseCenterIndex][0])*100/GameMap.MapW)/100);
	}
	/**
	 * 出界球初始化
	 * @param player_x 
	 * @param player_y
	 */
	public void initOutBall(int player_x,int player_y)
	{
		  point = point;
		  x = player_x;
		  y = player_y;
		  // Targets 0 and 1 give block 1 and targets 2 and 3 give block 2. Multiplying by 6 and
		  // adding a random 0 to 5 picks a row in 6-11 or 12-17.
		  ballOutIndex = CarCaseCenterIndex/2+1;
     	  ballOutIndex=ballOutIndex*6+(GameEngine.rnd.nextInt()>>>1)%6;
		  time = initTime(player_x,CarCaseCenter[ballOutIndex][0]);
		  speedX = initSpeedX(player_x,CarCaseCenter[ballOutIndex][0],time);   
		  speedY = -initSpeedy(player_y,CarCaseCenter[ballOutIndex][1],time);
		  // The shadow jumps straight to the landing row, so shadowSpeedY comes out as 0.
		  shadowY = CarCaseCenter[ballOutIndex][1];
		  shadowSpeedY = -(shadowY - CarCaseCenter[ballOutIndex][1])/time;
	}

	public void initPassBall(int player_x, int player_y, int x2,
			int y2, byte status) {
		 
		x = player_x;
		y = player_y-10;
		this.shadowY = player_y;
		// The move is split into steps of up to 20 pixels on the longer axis, with at least one
		// step. E.g. 100 right and 40 up gives 5 steps of 20 and -8.
		int total = Math.max(Math.abs(x2 - player_x)/20,Math.abs(y2 - player_y)/20);
		if (total<1) {
			total = 1;
		}
		speedX = (x2 - player_x)/total;
		shadowSpeedY = speedY = (y2 - player_y)/total; 
		curStatus = status;
		isShow = true;
		
	}

	/**
	 * 计算球飞行的帧数
	 * @param player_x
	 * @param shoot_x
	 * @return
	 */
	public int initTime(int player_x,int shoot_x)
	{
		// Distances under 120 fly minTime+1 = 11 frames. Longer ones take one frame per 12 pixels
		// plus one, e.g. 240 gives 21, so speed stays within maxSpeedX.
		int time; 
		if(Math.abs((shoot_x - player_x)/10)< maxSpeedX)
			time = minTime+1;
		else 
			time = Math.abs(shoot_x - player_x)/maxSpeedX + 1;
		return time;
	}
	
	// 返回 sqrt(a)*1000 的整数近似值
	public static final long sqrt(long a)
	{
		if(a>0)
		{
		long rRoot,nRoot,lastRoot;

		// Newton steps on a*1,000,000 from a start of 1,000,000, stopping once the estimate stops
		// shrinking. E.g. a = 4 goes 500002, 250004 and on down to 2000.
		rRoot  = 1000000; 
		nRoot  = a*1000000;
		do {
		lastRoot = rRoot;
		rRoot = (nRoot/rRoot + rRoot)>>1;
		} while (rRoot < lastRoot);
		return lastRoot;
		}
		return 0;
		}

	public int initSpeedX(int player_x,int shoot_x,int time)    //球投出去的速度 x
	{ 
		int sx;              
		sx = (shoot_x - player_x)/time;   
		
		if(sx > maxSpeedX)
			sx = maxSpeedX;
		if(sx < -maxSpeedX)
			sx = -maxSpeedX;
		return sx;
	}

	public int initSpeedy(int player_y,int shoot_y,int time)   //球投出去的速度 Y
	{
		int sy;
		// Launch speed under a fall of 1 per step squared, returned positive for the caller to
		// negate. E.g. y 150 to 105 in 11 steps gives (121+90)/22 = 9, and speeds -9 up to 1 move
		// the ball a net -44, to y 106.
		sy = (time*time-(shoot_y - player_y)*2)/(2*time);
		return sy;
	}
	          
	
	public void paint() {
		if (isShow) {
			switch (curStatus) {
			case STATUS_THROW://投出
			{
				// The spin frame cycles 0, 1, 2 with the global frame counter.
				this.curIndex = (byte) (GameEngine.gameTimes%3);
				shadowY += shadowSpeedY;
				x += speedX;
				y += speedY;
				speedY+=1;
				time--;
				
				if (time<1) {   
					// On arrival the ball is snapped onto the landing point under the target.
					x = this.CarCaseCenter[CarCaseCenterIndex/2+4][0];      
					shadowY = this.CarCaseCenter[CarCaseCenterIndex/2+4][1]; 
				
					if (isSuccess(point)) {
						
						// A made shot at an even target may bounce up first, on a second roll
						// against upPoint. Starting at -13, it rises for 13 steps in move.
						if (isSuccess(upPoint) && CarCaseCenterIndex%2==0) {
							speedY = -13;
							setStatus(STATUS_UP);
						}
						else {
							setStatus(STATUS_FALL_IN);
						}
					}
					
					else{        //if no success
						setStatus(STATUS_FALL_OUT);
						 initOutBall(x,y);
					}
				}
				break;
			} //end of case
			case GameInterface.STATUS_SKILL2: {	
				
				this.curIndex = (byte) (GameEngine.gameTimes%3);
				time--;
				
				if (time<1) {   
					x = this.CarCaseCenter[CarCaseCenterIndex/2+4][0];      
					shadowY = this.CarCaseCenter[CarCaseCenterIndex/2+4][1]; 
					y = (short)(this.CarCaseCenter[CarCaseCenterIndex][1]-1);
					
					// Type 0 holds at the rim until time passes -2, three steps after arrival,
					// then drops in with a fire effect.
					if (type==0) {
						if (time<-2) {
							setStatus(STATUS_FALL_IN);
							engine.AddBlastEffectList(this.CarCaseCenter[CarCaseCenterIndex/2+4][0]-5, this.CarCaseCenter[CarCaseCenterIndex][1]+10, GameEngine.EFFECT_FIRE, 0, 0);
						}
					}
					else 
						isShow = false;
					
				}
				else {
					x += speedX;
					y += speedY;
					speedY+=1;
					shadowY += shadowSpeedY;
				}
				
				
				break;
			}	
			case STATUS_SKILL3_1: {
				// Six frames over three source rectangles. The x offsets are added into x itself,
				// so they accumulate.
				byte[][] rects = {{0,0,13,13},{14,0,17,13},{32,0,23,13}};
				byte[] offset_x = {0,0,-2,0,-3,0};
				byte[] offset_y = {0,0,0,0,0,0};
				byte[] frams = {0,0,1,1,2,2};
				this.curIndex = frams[index];
				Tools.addObject(Tools.IMG_SKILLEFF3,x+=offset_x[index], y,rects[curIndex],Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, y+10);
				
				if ((++index)==frams.length) {
					setStatus(STATUS_SKILL3_2);
					// After the last frame the ball jumps 10 above the target, and 10 further left
					// for targets 0 and 1.
					x = this.CarCaseCenter[this.CarCaseCenterIndex][0] - (this.CarCaseCenterIndex<2?10:0);
					y = this.CarCaseCenter[this.CarCaseCenterIndex][1] - 10;
				}
				break;
			}
			case STATUS_SKILL3_2: {
				// 球
				if (index == 0) {
					if (GameEngine.gameRank==0) {
						engine.map.AdjustSrceen(x, y);
					}
				}
				byte[][] rects = {{0,0,14,12},{15,0,24,21},{40,0,24,28},{0,21,30,15},{33,29,28,7}};
				byte[] offset_x = {0,-4,0,-3,1};
				byte[] offset_y = {0,7,-7,-6,-8};
				byte[] frams = {0,2,1,3,4};
				this.curIndex = frams[index];
				Tools.addObject(Tools.IMG_SKILLEFF4,x+=offset_x[index], y+=offset_y[index],rects[curIndex],Graphics.BOTTOM | Graphics.LEFT, Tools.TRANS_NONE, y+10);
				
				if ((++index)==frams.length) {
					// Ends as a straight drop through the hoop: no sideways speed, falling at 3,
					// with the shadow on the landing row.
					setStatus(GameInterface.STATUS_FALL_IN);
					this.speedX = 0;
					this.speedY = 3;
					x += (this.CarCaseCenterIndex<2?5:7);
					shadowY = this.CarCaseCenter[this.CarCaseCenterIndex/2+4][1];
				}
				break;
			}

			default:
				break;
			}
			
			Tools.drawShadow(x,shadowY, 13, 5, 5, shadowY-7);
			// The shadow is drawn for every visible status, but the sprite is skipped during the
			// skill-3 effects and while held.
			if (curStatus!=STATUS_SKILL3_1 && curStatus!=STATUS_SKILL3_2 && curStatus!=STATUS_BALL_HAVE) {
				Tools.addObject(Tools.IMG_BASKETBALL,x,y,curIndex*13,type==0?0:13,13,13,Graphics.BOTTOM | Graphics.LEFT,Tools.TRANS_NONE, shadowY);
			}
		}		

		
	}
	
	
	public static boolean isSuccess(int point) {
		
		if(point < 0) 
			point = 0;
		else if (point > 99) 
			point = 99;
		
		// The unsigned shift keeps the value non-negative, so the remainder is 0 to 99 and success
		// has point percent odds. After the clamp, 0 never succeeds.
		return (GameEngine.rnd.nextInt()>>>1) % 100 < point; 
		
		 
				
	}
	
	public void setStatus(byte status) {
		// Resets the frame counter that the animated states use to index their tables.
		index = 0;
		curStatus = status;
	}
	
	public long root(int a, int b, int c)
	{
		long x1=0,x2=0;
		long d = sqrt(b*b-4*a*c);
		System.out.println("d="+d);
		x1 = (-b+d)/(2*a);
		if(x1<0)
			x1 = (-b-d)/(2*a);
		System.out.println("root="+(x1));
		return 	x1;
	}

	public int score(int CarCaseCenterIndex ,int currentPos,int shadowY )
	{
		
		int score;
		int center_x = 174;
		int center_y = 89;
		int clw = 53;
		int R = 72;
		// Any x between 151 and 297 scores 3 outright.
		if (currentPos>151 && currentPos<297) {
			score = 3;
			return score;
		}
		// Inside this band, 2 points means the sum of distances to two foci on y 174 is at most
		// 178. The foci are x -10 and 134 on the left, and 313 and 457 on the right. sqrt returns
		// values times 1000, hence the scaled limit. E.g. x 62 at y 174 gives 72+72 = 144, which
		// scores 2.
		if(shadowY>=121 && shadowY<=227){ 
			if (CarCaseCenterIndex<2) {
				if (sqrt((currentPos-(center_y-R-27))*(currentPos-(center_y-R-27))+
			   (center_x-shadowY)*(center_x-shadowY))+sqrt((currentPos-(center_y+R-27))*
					   (currentPos-(center_y+R-27))+(center_x-shadowY)*(center_x-shadowY))>(center_y*2*1000))
					score = 3;
				else {
					score = 2;
				}
			}
			else {
				if (sqrt((currentPos-(center_y-R+296))*(currentPos-(center_y-R+296))+
			   (center_x-shadowY)*(center_x-shadowY))+sqrt((currentPos-(center_y+R+296))*
					   (currentPos-(center_y+R+296))+(center_x-shadowY)*(center_x-shadowY))>(center_y*2*1000))
					score = 3;
				else {
					score = 2;
				}
			}
			

		}
		else{
			score = 3;
		}
		return score;
	}
	
	public void move() {
		if (isShow) {
			switch (curStatus) {
			// When speedY climbs to 0 at the top, Match.addDouble is called once and the ball
			// drops in.
			case STATUS_UP: {
				this.curIndex = (byte) (GameEngine.gameTimes%3);
				speedY+=1;
				y += speedY;
				if (speedY == 0) {
					Match.addDouble(teamID);
					setStatus(STATUS_FALL_IN);
					isUp = true;
				}
				break;
			} //end of case
			case STATUS_FALL_IN: {
				// The three-point effect is shown once, at index 0 for a direct drop.
				if (score == 3) {
					if (isUp
							&& (index == 3 || index == 12)) {
						engine.AddBlastEffectList(this.x
								+ (this.teamID == TEAM_LEFT ? -12 : -20),
								this.y, GameEngine.EFFECT_THREEPOINT, 0, this.teamID);
					} else if (!isUp
							&& index == 0) {
						engine.AddBlastEffectList(this.x
								+ (this.teamID == TEAM_LEFT ? -12 : -20),
								this.y, GameEngine.EFFECT_THREEPOINT, 0, this.teamID);
					}
				}
				// addScore is called at frames 2 and 15 of the drop, with the frame index passed
				// on.
				if (index==2) {
					GameEngine.match.addScore(this.teamID, score,index);   // 得分处理   
					
				} 
				else if (index == 15) {
					GameEngine.match.addScore(this.teamID, score,index);
				}
				this.curIndex = (byte) (GameEngine.gameTimes%3);
				if (speedY < 8) {
					speedY+= 1;
				}
				y += speedY;
				index++;
				// Ball lands on its shadow, then bounces through the rebound table from its start.
				if (y > shadowY) {
					y = shadowY;
					setStatus(STATUS_REBOUND);
				}
				break;
			}
			case STATUS_REBOUND: {
				this.curIndex = (byte) (GameEngine.gameTimes%3);
				// Bounce offsets of shrinking height that sum to zero, 32 entries read one per
				// step.
				byte[] yy = {-5,-5,-5,-5,5,5,5,5,
						-4,-4,-4,4,4,4,
						-4,-4,4,4,
						-3,-3,3,3,
						-2,-2,2,2,-1,1,-1,1,-1,1};
				y += yy[index];
				index++;
				if (index == yy.length) {
					y = shadowY;
					setStatus(STATUS_STOP);
				}
				break;
			}
			case STATUS_FALL_OUT: {   //未投中后球的移动 
				this.curIndex = (byte) (GameEngine.gameTimes%3);
				shadowY += shadowSpeedY;
				x += speedX;
				y += speedY;
				// The fall is capped at 8 per step. It ends when the flight time from initOutBall
				// runs out, not on reaching the shadow.
				if (speedY<8) {
					speedY+=1;
				}
				time--;
				if (time<1) {
					y = shadowY;
					setStatus(STATUS_REBOUND);
				}
				break;
			}
			case STATUS_ROLL: {// 球的滚动状态
				isShow = true;
				x += speedX;
				y += shadowSpeedY;
				shadowY+= shadowSpeedY;
				// Stops after five steps. Position is still clamped on the stopping step.
				if ((++index)==5) {
					setStatus(STATUS_STOP);
				}
				// Keeps x 26 pixels in from each side, and y and shadowY between 113 and 5 above
				// the map bottom.
				x = (short)Math.max(26, x);
				x = (short)Math.min(x, GameMap.MapW-26);
				shadowY = (short)Math.max(103 + 10, shadowY);
				shadowY = (short)Math.min(shadowY, GameMap.MapH-5);
				y = (short)Math.max(103 + 10, y);
				y = (short)Math.min(y, GameMap.MapH-5);
				break;
			}
			case STATUS_STOP: {// 球的停止状态
				isShow = true;
				this.curIndex = 0;
					this.x = (short)Math.max(26, x);
					this.x = (short)Math.min(x, GameMap.MapW-26);
					this.shadowY = (short)Math.max(103 + 10, shadowY);
					this.shadowY = (short)Math.min(shadowY, GameMap.MapH-5);
					this.y = (short)Math.max(103 + 10, y);
					this.y = (short)Math.min(y, GameMap.MapH-5);
				break;
			}

			case STATUS_PASS: {
				isShow = true;
				// Moves by the steps from initPassBall with no end condition of its own; only the
				// court clamp limits it.
				x += speedX;
				y += speedY;
				shadowY+= shadowSpeedY;
				this.curIndex = (byte) (GameEngine.gameTimes%3);
				this.x = (short)Math.max(26, x);
				this.x = (short)Math.min(x, GameMap.MapW-26);
				this.shadowY = (short)Math.max(103 + 10, shadowY);
				this.shadowY = (short)Math.min(shadowY, GameMap.MapH-5);
				this.y = (short)Math.max(103 + 10, y);
				this.y = (short)Math.min(y, GameMap.MapH-5);
				break;
			}

			default:
				break;
			}
			

		}
	}
	
	public void setDir(byte dir) {
		
	}

	
}
