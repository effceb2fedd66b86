/*
 * Runs six side games (arrow-sequence dance, a drifting-pointer balance game, a one-on-one fight,
 * a two-step aimed shot, a five-question quiz and a short full match) on top of the shared
 * engine's map, role, ball, match and canvas. init(type, level) prepares the chosen game, and each
 * frame paint(type, g) then advances and draws it and moves curStatus from READY or PLAY to END or
 * PASS. Key presses arrive through ctrl(keyCode, type), which must be given the same type that
 * init received. Several fields (time, speedX, index, isLeft, x1) are reused by more than one
 * game, so only one game can be active at a time. A pass feeds levelUp, which tracks progress per
 * game type and grants stat boosts.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//小游戏
public class MiniGame {
   /**
    * Shared engine; every game reads and changes its map offset, role, ball, match players and
    * canvas talk state.
    */
   GameEngine engine;


   public MiniGame( GameEngine engine )
   {
	   this.engine = engine;
   }

   int type;
   /**
    * Phase values held in curStatus. The second switch in paint handles END and PASS the same way
    * for every game.
    */
   static final byte MINIGAME_READY =0;
   static final byte MINIGAME_PLAY=2;
   static final byte MINIGAME_END=3;
   static final byte MINIGAME_PASS=4;

   /**
    * Game type codes for init, paint and ctrl. They overlap numerically with the phase codes
    * (MINIGAME_PK equals MINIGAME_PLAY), so a type must never be stored in curStatus.
    */
   static final byte MINIGAME_DANCE=0;
   static final byte MINIGAME_ROTATEBALL=1;
   static final byte MINIGAME_PK=2;
   static final byte MINIGAME_THROWBALL=3;
   static final byte MINIGAME_QUESTION=4;
   static final byte MINIGAME_COMPLETE=5;

   int curStatus;

   /**
    * Resets the end banner and the per-status frame counter and sets READY, then runs the per-type
    * setup. The PK, throw and question setups overwrite the status with PLAY, so only dance and
    * rotate ball wait in READY.
    */
   public void init(int type,int level){
       // endY starts 10 pixels above the current view top so that drawEnd(byte) can slide the
       // banner down into place.
       endX = 120;
       endY = engine.map.setOffY-10;

	   index = 0;

	   curStatus = MINIGAME_READY;
	   switch(type){
		case MINIGAME_DANCE:
          // The dance and throw games draw the role with player 0's head graphics.
          engine.role.headData = engine.match.players[0].headData;
          initDance( level );
		break;
		case MINIGAME_ROTATEBALL:
			initRotateBall( level );
		break;
		case MINIGAME_PK:
			initMatch(level);
            engine.ball.isShow = false;
		break;
		case MINIGAME_THROWBALL:
            engine.role.headData = engine.match.players[0].headData;
			initThrowBall( level );
		break;
		case MINIGAME_QUESTION:
			initQuestion( level );
            // drawQuestion lowers the timer by speedX each frame, so with 1 a level 0 quiz (1200)
            // lasts 1200 frames of unanswered time.
            speedX = 1;
		break;
		case MINIGAME_COMPLETE:
            // The second argument grows by three per level: level 0 gives 1, level 1 gives 4,
            // level 2 gives 7.
            engine.match.init( Match.leftTeamNum,level*3+1,true);
            // The match clock is set to 1200 regardless of level.
            engine.match.matchTime = 20*60;
			break;
	   }


   }

   /**
    * The level sets how fast the bar drains and how many lives there are. With danceSpeed 2 the
    * bar goes 100, 98, … 2 and then snaps to 0, which gives 50 frames per row; with 4 it lasts 25
    * frames.
    */
   public void initDance(int level){
	   switch(level){
		case 0:
			danceSpeed = 2;
            time = 600;
            life = 3;
		break;

		case 1:
			danceSpeed = 3;
            time = 600;
            life = 2;
		break;

		case 2:
			danceSpeed = 4;
            life = 1;
			time = 600;
		break;
	   }

       // Loads the box image before drawDanceing first draws it.
       Tools.getImage( Tools.IMG_DANCEBOX );
   	   curStatus = 0;
       // Rows of direction codes 0-3. A hit adds 4 to an entry, so the table is rebuilt on each
       // init to clear the marks from an earlier run. It is six rows repeated eight times, which
       // gives 48 rows.
       danceData=new byte[][]{
    		   {0,0,0,1,2,3},
    		   {3,1,2,1,2},
    		   {2,3,1,2,1},
    		   {1,1,2,1,2},
    		   {0,0,0,1,2},
    		   {0,2,3,3,2,1},

        	   {0,0,0,1,2,3},
    		   {3,1,2,1,2},
    		   {2,3,1,2,1},
    		   {1,1,2,1,2},
    		   {0,0,0,1,2},
    		   {0,2,3,3,2,1},

    		   {0,0,0,1,2,3},
    		   {3,1,2,1,2},
    		   {2,3,1,2,1},
    		   {1,1,2,1,2},
    		   {0,0,0,1,2},
    		   {0,2,3,3,2,1},

    		   {0,0,0,1,2,3},
    		   {3,1,2,1,2},
    		   {2,3,1,2,1},
    		   {1,1,2,1,2},
    		   {0,0,0,1,2},
    		   {0,2,3,3,2,1},

    		   {0,0,0,1,2,3},
    		   {3,1,2,1,2},
    		   {2,3,1,2,1},
    		   {1,1,2,1,2},
    		   {0,0,0,1,2},
    		   {0,2,3,3,2,1},

    		   {0,0,0,1,2,3},
    		   {3,1,2,1,2},
    		   {2,3,1,2,1},
    		   {1,1,2,1,2},
    		   {0,0,0,1,2},
    		   {0,2,3,3,2,1},

    		   {0,0,0,1,2,3},
    		   {3,1,2,1,2},
    		   {2,3,1,2,1},
    		   {1,1,2,1,2},
    		   {0,0,0,1,2},
    		   {0,2,3,3,2,1},

    		   {0,0,0,1,2,3},
    		   {3,1,2,1,2},
    		   {2,3,1,2,1},
    		   {1,1,2,1,2},
    		   {0,0,0,1,2},
    		   {0,2,3,3,2,1}
       };
	   danceMaxTime = 100;
	   danceTime = 100;
	   dancecurIndex = 0;
	   danceIndex = 0;
       // Places the view at the far right and bottom of the map. paint later pins it to the top (y
       // 0) on every frame.
       engine.map.setOff( engine.map.MapW-240 ,engine.map.MapH-320);

       engine.role.isHasBall = false;

       engine.role.curStatus = 19;
       engine.role.nextStatus = 19;
       engine.role.index = 0;
       // The role is marked as holding the ball while the separate ball object stays hidden.
       engine.role.isHasBall = true;
       engine.ball.isShow = false;
       // The role stands 100 pixels from the view's left and 250 below its top (320-100+30).
       engine.role.x = engine.map.setOffX + 100;
       engine.role.y = engine.map.setOffY + 320-100+30;
   }
   int danceMaxTime = 100;
   /**
    * Bar value. It counts down from 100 by danceSpeed, and reaching 0 costs a life and moves to
    * the next row.
    */
   int danceTime = 100;
   int danceSpeed = 2;
   byte[][] danceData;

   /**
    * dancecurIndex selects the row of danceData. danceIndex is the position of the next arrow that
    * must be pressed in that row.
    */
   int dancecurIndex = 0;
   int danceIndex = 0;
   int x,y;
   /**
    * One icon is drawn per life. Play continues at 0 and ends only when life goes below 0, so
    * level 0 survives three timeouts and ends on the fourth.
    */
   int life = 3;
   /**
    * Icons sit 12 pixels apart, so three lives are drawn at x, x+12 and x+24.
    */
   public void drawlife(int x,int y){
       for(int i=0;i<life;i++){
           Tools.addObject( Tools.IMG_DANCEBALL, x+i*12,y,Graphics.LEFT|Graphics.TOP,Tools.TRANS_NONE,300);
       }
   }

   int endX;
   int endY ;

   /**
    * Slides the banner down 10 pixels per call until it reaches 160 below the view top. Starting
    * at setOffY-10, that takes 17 calls if the offset does not change.
    */
   public void drawEnd(byte imgID){
	  if( endY <  engine.map.setOffY+160)
	     endY += 10;
	  Tools.addObject(imgID, engine.map.setOffX+120,endY,Graphics.HCENTER | Graphics.VCENTER,Tools.TRANS_NONE,Tools.LAYER_INTERFACE);
   }

   String[] strEnd = {
           "\u5f97\u5230\u91d1\u94b1\u5956\u52b1500","\u4f60\u7684\u901f\u5ea6\u80fd\u529b\u5f97\u5230\u5c11\u8bb8\u7ecf\u9a8c","\u4f60\u7684\u4e09\u5206\u547d\u4e2d\u80fd\u529b\u5f97\u5230\u5c11\u8bb8\u7ecf\u9a8c","\u4f60\u7684\u4f53\u8d28\u80fd\u529b\u5f97\u5230\u5c11\u8bb8\u7ecf\u9a8c","\u4f60\u7684\u4e8c\u5206\u547d\u4e2d\u80fd\u529b\u5f97\u5230\u5c11\u8bb8\u7ecf\u9a8c","\u4f60\u7684\u5f39\u5c04\u80fd\u529b\u5f97\u5230\u5c11\u8bb8\u7ecf\u9a8c",
		   "\u5f97\u5230\u91d1\u94b1\u5956\u52b1500","\u4f60\u7684\u901f\u5ea6\u80fd\u529b\u5f97\u5230\u8bb8\u591a\u7ecf\u9a8c","\u4f60\u7684\u4e09\u5206\u547d\u4e2d\u80fd\u529b\u5f97\u5230\u8bb8\u591a\u7ecf\u9a8c","\u4f60\u7684\u4f53\u8d28\u80fd\u529b\u5f97\u5230\u8bb8\u591a\u7ecf\u9a8c","\u4f60\u7684\u4e8c\u5206\u547d\u4e2d\u80fd\u529b\u5f97\u5230\u8bb8\u591a\u7ecf\u9a8c","\u4f60\u7684\u5f39\u5c04\u80fd\u529b\u5f97\u5230\u8bb8\u591a\u7ecf\u9a8c",
		   "\u5f97\u5230\u91d1\u94b1\u5956\u52b1500","\u4f60\u7684\u901f\u5ea6\u5f97\u5230\u63d0\u5347","\u4f60\u7684\u4e09\u5206\u547d\u4e2d\u7387\u5f97\u5230\u63d0\u5347","\u4f60\u7684\u4f53\u8d28\u5f97\u5230\u63d0\u5347","\u4f60\u7684\u4e8c\u5206\u547d\u4e2d\u7387\u5f97\u5230\u63d0\u5347","\u4f60\u7684\u5f39\u5c04\u51e0\u7387\u5f97\u5230\u63d0\u5347",
           "\u6211\u5df2\u7ecf\u6ca1\u6709\u4ec0\u4e48\u53ef\u4ee5\u6559\u4f60\u7684\u4e86"};
    /**
     * Read by danceEnd and ctrlQuestionGame. In the shown code only initQuestion assigns it, and
     * it assigns false.
     */
    boolean isPass;
   /**
    * Frame counter since the last status change. setStatus sets it to 0, and the END and PASS
    * branches in paint act once on that first frame. drawRotateBall(int,int) also uses it to pick
    * animation frames.
    */
   int index;

   /**
    * Called every frame. The first switch moves and draws the active game and may change
    * curStatus. The second switch then opens and draws the talk box for END or PASS on top.
    */
   public void paint(int type,Graphics g){
	   switch(type)
	   {
	   case MINIGAME_DANCE:
		  switch( curStatus )
		  {
		  case MINIGAME_READY:
			engine.map.setOff( engine.map.MapW-240 ,0);
			drawDanceing( engine.map.setOffX+40 ,engine.map.setOffY+220);
			// The game stays in READY until the canvas status is 7. drawDanceing also drains the
			// bar only under that status.
			if( MyGameCanvas.gameStatus == 7 )
			    curStatus = MINIGAME_PLAY;

          	drawlife( engine.map.setOffX + 10,engine.map.setOffY+320 - 20);
            // The role and ball keep animating during READY so the shot started by a finished row
            // can play out.
            engine.role.move();
            engine.ball.move();
            engine.role.paint();
            engine.ball.paint();
			engine.map.setMap();
		  break;

		  case MINIGAME_PLAY:

			engine.map.setOff( engine.map.MapW-240 ,0);

			// Counts down to 0 and is shown as the match clock. Surviving the 600 frames passes
			// the game.
			if( time>0)
				 time--;
		    Match.drawMatchTime(engine.map.setOffX+120,engine.map.setOffY+2,time);

		    drawDanceing( engine.map.setOffX+40 ,engine.map.setOffY+220);
		   	// This sets curStatus directly, not through setStatus, so index keeps its value. Talk
		   	// 1 opens here, and the END branch below opens talk with the game type when index is
		   	// 0.
		   	if(life<0){
		   		curStatus = MINIGAME_END;
		   		engine.canvas.toTalkStatus( 1 );
		   	}

           	drawlife( engine.map.setOffX + 10,engine.map.setOffY+320 - 20);
			if( time < 1 ){
              curStatus = MINIGAME_PASS;
            }
            engine.role.move();
            engine.ball.move();
            engine.role.paint();
            engine.ball.paint();
             // While the role's skill timer runs, the canvas clean-screen effect is drawn before
             // the engine effects.
             if(engine.role.skillTime>0)
   	         engine.canvas.drawCleanScreen(g,0) ;
            engine.drawEffect(g);
			engine.map.setMap();
		  break;
	   	   }
	   break;
	   case MINIGAME_ROTATEBALL:
		   switch( curStatus ){
		     case MINIGAME_READY:
		      // drawRotateBall also lowers time and moves the pointer during READY. The exception
		      // is canvas status 14, when it returns at once.
		      drawRotateBall();
     		 if( MyGameCanvas.gameStatus == 7 )
			    curStatus = MINIGAME_PLAY;
		     break;

		     case MINIGAME_PLAY:
		      drawRotateBall();
		     break;
		   }
	   break;
	   case MINIGAME_PK:
           // drawPK moves the fighters every frame but draws them only in PLAY.
           drawPK(g);

		break;
		case MINIGAME_THROWBALL:
            drawThrowBall( engine.map.setOffX ,engine.map.setOffY+100);
		break;

		case MINIGAME_QUESTION:

          // In PLAY the whole question is drawn. After END or PASS only the background and timer
          // bar remain under the talk box.
          switch( curStatus ){
  		  case MINIGAME_PLAY:
            drawQuestion( g, engine.map.setOffX,engine.map.setOffY );
            break;

			case MINIGAME_END:
			   drawQuestionBG(  engine.map.setOffX,engine.map.setOffY);
		    break;
			case MINIGAME_PASS:
			   drawQuestionBG(  engine.map.setOffX,engine.map.setOffY);
		    break;
         }

		break;
		case MINIGAME_COMPLETE:
			// The match draws and runs itself. This game's status changes come from ctrlComplete.
			engine.match.drawMatch( g );
			break;
	   }
	   switch( curStatus  )
	   {

	   case MINIGAME_END:
		  // index is 0 only on the first frame after the status was set, so the talk opens once
		  // and is then drawn each frame.
		  if( index ==0 ){
		  	 engine.canvas.toTalkStatus( type );
           }
          index++;
			engine.canvas.drawTalk( g,engine.map.setOffX+35 ,engine.map.setOffY+90);
	   break;

	   case MINIGAME_PASS:

		   if( index ==0 ){
            // Runs the pass reward once per pass, keyed by game type, and a full match also adds
            // 50 money.
            levelUp( type );
		    if( type==MINIGAME_COMPLETE )
			  engine.money += 50;
           }
   	      index++;
      engine.canvas.drawTalk( g,engine.map.setOffX+35 ,engine.map.setOffY+90);
           break;

	   }

   }

   /**
    * Sets up a fight between players[0], whom the user steers through ctrlmatch, and players[2],
    * whom moveMatch drives. Both start at y 160 and face each other from x 50 and x 120, each with
    * 100 HP.
    */
   public void initMatch( int level ){

	   // Turning off isAuto for every player keeps the match logic from steering them, so only the
	   // user and moveMatch act.
	   for( int i=0;i<engine.match.players.length;i++){
            engine.match.players[i].isAuto = false;
	   }

	   engine.match.curRoleIndex = 0;

   	   curStatus = MINIGAME_PLAY;
   	   // The two fighters are given different team IDs, which is what lets check() apply their
   	   // hits to each other.
   	   engine.match.players[0].teamID = 2;
   	   engine.match.players[0].roleNo = 0;
       engine.match.players[0].defendNo = 1;
       engine.match.players[0].setStatus( GameInterface.STATUS_STOP );

   	   engine.match.players[2].teamID = 0;
   	   engine.match.players[2].roleNo = 1;
       engine.match.players[2].defendNo = 0;
       engine.match.players[2].setStatus( GameInterface.STATUS_STOP );


   	   engine.match.players[0].x = 50;
   	   engine.match.players[0].y = 160;
   	   engine.match.players[0].isLeft = false;
   	   engine.match.players[0].isHasBall = false;
       engine.match.players[0].setStatus( GameInterface.STATUS_STOP );

   	   engine.match.players[2].x = 120;
   	   engine.match.players[2].y = 160;
   	   engine.match.players[2].isLeft = true;
   	   engine.match.players[2].isHasBall = false;
       engine.match.players[2].setStatus( GameInterface.STATUS_STOP );

       engine.ball.isShow = false;

   	   engine.match.players[0].HP = engine.match.players[0].HP_MAX = 100;
   	   engine.match.players[2].HP = engine.match.players[2].HP_MAX = 100;


   	   // Starts the star effect and puts the match in its play state, which drawVS uses when a
   	   // skill is active.
   	   engine.match.initStar();
   	   engine.match.setStatus( Match.MATCH_PLAY );

		  // Rebuilds two image slots from image 68 for the left team number. Any exception is
		  // swallowed, so the slots then keep what they held.
		  try{
              Tools.imgs[97] = Tools.ChangeImage( (byte)68, (byte)engine.match.leftTeamNum );
              Tools.imgs[99] = Tools.ChangeImage( (byte)68,(byte)engine.match.leftTeamNum );

		  }catch(Exception e){}


   	   // Loads the clip data file that the fighters' animations draw from.
   	   engine.readClipData( "roleclip.dat" );

	   // Harder levels lower the opponent's strength (20, 10, 6) and raise its attack (10, 15,
	   // 20). check() uses attack as the damage of each hit.
	   switch(level)
	   {
		case 0:
            engine.match.players[2].strength = 20;
            engine.match.players[2].attack = 10;

		break;

		case 1:
            engine.match.players[2].strength = 10;
            engine.match.players[2].attack = 15;
		break;

		case 2:
            engine.match.players[2].strength = 6;
            engine.match.players[2].attack =20;
		break;
	   }


   }
     /**
      * Each frame the opponent is told to attack whenever it is standing or moving. Then every
      * player moves, and the screen follows players[0].
      */
     public void moveMatch(){

    	   if(engine.match.players[2].curStatus == GameInterface.STATUS_STOP||engine.match.players[2].curStatus == GameInterface.STATUS_MOVE  ){
    		  engine.match.attack( engine.match.players[2],engine.match.players[0] );
    	   }
    	   for( int i = 0; i < engine.match.players.length; i++ )
    	   {
               engine.match.players[i].move();
           }
          engine.map.AdjustSrceen( engine.match.players[0].x,engine.match.players[0].y );
     }
   	 /**
   	  * A fight ends only when a fighter has HP 0 or less and has also reached the knock-down end
   	  * state, so the fall animation completes first. players[0] is tested first, so if both go
   	  * down on the same frame the game is lost.
   	  */
   	 public void drawPK( Graphics g ){
      	moveMatch() ;
   	   switch( curStatus ){

   	   case MINIGAME_PLAY:
   		  drawVS(g);

    	   // The HP bars sit at the bottom corners. The right one starts at 240-46 so its 43-pixel
    	   // frame, plus the 3-pixel inset, ends near the right edge.
    	   drawHP(   engine.map.setOffX,engine.map.setOffY+320,0);
    	   drawHP(   engine.map.setOffX + 240-46,engine.map.setOffY+320,2);


        	check();
    	   if(  engine.match.players[0].HP <=0 && engine.match.players[0].curStatus == GameInterface.STATUS_CLOBBER_END  ){
       	   curStatus = MINIGAME_END;
       	   }else if(  engine.match.players[2].HP <=0 && engine.match.players[2].curStatus == GameInterface.STATUS_CLOBBER_END  ){
           curStatus = MINIGAME_PASS;
       	   }
    	   // The tag is drawn under players[0]'s feet. Its sort key y-1 puts it just behind that
    	   // player.
    	   Tools.addObject( Tools.IMG_ROLETAG, engine.match.players[0].x-9, engine.match.players[0].y+7, 0, 0, 32, 16, Graphics.LEFT|Graphics.BOTTOM, Tools.TRANS_NONE, engine.match.players[0].y-1 );
       	break;
       	}
   	}

   	   public void drawVS( Graphics g )
   	   {

    	   engine.match.players[0].paint();
    	   engine.match.players[2].paint();
   		   // When no skill is active the normal map is drawn. During a skill the star field and
   		   // the drawCarCase layer replace it.
   		   if( engine.match.isSkill() == -1 )
   		   {
   			   engine.map.setMap();
   		   }else{
   		     engine.match.moveStar();
   		     engine.match.drawStar( g,engine.map.setOffX,engine.map.setOffY );
   			 engine.map.drawCarCase( -10,83+103);
   		   }
       }

       /**
        * Draws the bar frame from the first rectangle of the inline table. It then draws the fill
        * at 37*HP/HP_MAX pixels wide, so 40 of 100 HP gives 1480/100 = 14 pixels.
        */
       public void drawHP( int x, int y,int i )
       {
       	   Tools.addObject( Tools.IMG_INTERFACE, x, y,(new byte[][]{
      			   {0,0,43,10},
      			   {9,20,37,5}
                     })[0],Graphics.LEFT|Graphics.BOTTOM,Tools.TRANS_NONE, 900 );
       	   Tools.addObject( Tools.IMG_INTERFACE, x+3,y-2,9,20,37*engine.match.players[i].HP/engine.match.players[i].HP_MAX,5,Graphics.LEFT|Graphics.BOTTOM,Tools.TRANS_NONE,900 );
       }


       public void ctrlmatch( int keyCode )
   	   {

      		// Input is dropped once either fighter is at 0 HP, so the user cannot act during a
      		// knock-down.
      		if( engine.match.players[0].HP<=0||engine.match.players[2].HP<=0  ) return;

            engine.match.players[0].ctrl( keyCode );
        }

		 public void releaseMatch(){
			 engine.match.players[0].ctrlReleased();
		 }

     	   /**
     	    * For each player whose animation frame is 19 or 23, every player on another team whose
     	    * box overlaps gets the attacker's attack as damage. Frame 20 instead uses a box
     	    * starting 25 below y with height 50 and deals attack+10 with the true flag. Box width
     	    * is w+lx+rx for both sides.
     	    */
     	   public void check()
           {
           for(int i=0;i<engine.match.players.length;i++){
        	 switch(  engine.match.players[i].curIndex )
        	  {
        	   case 19:
        	   case 23:
        	   for(int j=0;j<engine.match.players.length;j++){
        		  if(  engine.match.players[i].teamID !=  engine.match.players[j].teamID ){
        		  if( Tools.hit(  engine.match.players[i].sx,engine.match.players[i].y, engine.match.players[i].w + engine.match.players[i].lx + engine.match.players[i].rx,engine.match.players[i].bh,
        			  engine.match.players[j].sx,engine.match.players[j].y,engine.match.players[j].w+engine.match.players[j].lx+engine.match.players[j].rx,engine.match.players[j].bh ) ){
        			  engine.match.players[j].Injure(   engine.match.players[i].attack ,false , engine.match.players[i].isLeft );
                 }
               }
        	    }
        	    break;

        	   case 20:
        	   	for(int j=0;j<engine.match.players.length;j++){
        		  if(  engine.match.players[i].teamID !=  engine.match.players[j].teamID ){
        		  if( Tools.hit(  engine.match.players[i].sx,engine.match.players[i].y+25, engine.match.players[i].w + engine.match.players[i].lx + engine.match.players[i].rx,50,
        			 engine.match.players[j].sx,engine.match.players[j].y,engine.match.players[j].w+engine.match.players[j].lx+engine.match.players[j].rx,engine.match.players[j].bh ) ){
        			 engine.match.players[j].Injure(   engine.match.players[i].attack+10 , true , engine.match.players[i].isLeft );
                 }
               }
        	    }
        	  break;


           }

            }


           	}

           	/**
           	 * Draws the current row's arrows 16 pixels apart, choosing the column from code%4 and
           	 * the row from hit state. An entry of 4-7 is drawn once in the flash frame (y 0) and
           	 * then raised to 8-11, which draws at y 16 from then on; for example code 2 hit
           	 * becomes 6, flashes, and is stored as 10.
           	 */
           	public void drawDanceing( int x,int y )
           	{
           	   for(int i=0;i<danceData[dancecurIndex].length;i++){
           		   //0-3: waiting key, 4-7: just hit (flash once), 8 and up: hit
           		   int frameY = 32;
           		   if( danceData[dancecurIndex][i] > 3 ){
           			   if( danceData[dancecurIndex][i] < 8 ){
           				   frameY = 0;
           				   danceData[dancecurIndex][i] += 4;
           			   }else{
           				   frameY = 16;
           			   }
           		   }
           		   Tools.addObject( Tools.IMG_ARROW, x+6+i*16, y+9, danceData[dancecurIndex][i]%4*16, frameY, 16, 16, Graphics.LEFT|Graphics.TOP, Tools.TRANS_NONE, Tools.LAYER_INTERFACE );
           	   }
           	   Tools.addObject( Tools.IMG_DANCEBOX, x, y, Graphics.LEFT|Graphics.TOP, Tools.TRANS_NONE, 400 );
           	   if( MyGameCanvas.gameStatus == 7 ){
           		   // Stores the moving ball's x position, which is the box x plus the remaining
           		   // bar.
           		   this.x = x+danceTime;
           		   Tools.addObject( Tools.IMG_DANCEBALL, x+danceTime, y, Graphics.LEFT|Graphics.TOP, Tools.TRANS_NONE, 400 );
           		   if( danceTime > danceSpeed ){
           			   danceTime -= danceSpeed;
           		   }else{
           			   danceTime = 0;
           			   // On the last row, running out only leaves the bar at 0, with no life lost
           			   // and no row change. Earlier rows cost a life and start a shot with zero
           			   // shooting values.
           			   if( dancecurIndex < danceData.length-1 ){
           				   danceTime = 100;
           				   dancecurIndex++;
           				   danceIndex = 0;
           				   life--;
           				   engine.role.twoPoint = 0;
           				   engine.role.threePoint = 0;
           				   engine.role.setStatus( GameInterface.STATUS_SHOOT );
           			   }
           		   }
           	   }
           	}

           	/**
           	 * Compares the key with the next expected code. A match adds 4 to mark it and
           	 * advances. A miss strips every mark in the row with %4 and restarts at its first
           	 * arrow, so for row {3,1,2,1,2}, pressing 3 then 2 gives {7,…} and then resets to
           	 * {3,1,2,1,2}. Once the row is complete, danceIndex equals its length and further
           	 * arrow keys are ignored until confirm.
           	 */
           	public void danceKey( int key )
           	{
           	   if( danceIndex < danceData[dancecurIndex].length ){
           		   if( danceData[dancecurIndex][danceIndex] == key ){
           			   if( danceIndex < danceData[dancecurIndex].length ){
           				   danceData[dancecurIndex][danceIndex] += 4;
           				   danceIndex++;
           			   }else{
           				   danceData[dancecurIndex][danceIndex] += 4;
           			   }
           		   }else{
           			   for(int i=0;i<danceData[dancecurIndex].length;i++){
           				   danceData[dancecurIndex][i] = (byte)(danceData[dancecurIndex][i]%4);
           				   danceIndex = 0;
           			   }
           		   }
           	   }
           	}

           	/**
           	 * Only PLAY reacts. Each raw key code is paired with a number key, and 2, 8, 4 and 6
           	 * feed codes 0, 1, 2 and 3 to danceKey.
           	 */
           	public void ctrlDance( int keyCode )
           	{
           	   switch( curStatus ){
           	   case MINIGAME_PLAY:
           		   switch( keyCode ){
           		   case -5:
           		   case Canvas.KEY_NUM5:
           			   // Confirm counts only after the whole row is matched. If the bar is nearly
           			   // empty (below 10) the role uses the skill status; otherwise it shoots with
           			   // both shooting values at 100.
           			   if( danceIndex == danceData[dancecurIndex].length ){
           				   if( danceTime < 10 ){
           					   engine.role.setStatus( GameInterface.STATUS_SKILL3_1 );
           				   }else{
           					   engine.role.twoPoint = 100;
           					   engine.role.threePoint = 100;
           					   engine.role.setStatus( GameInterface.STATUS_SHOOT );
           				   }
           				   // Confirm moves on to the next row and refills the bar; on the last row
           				   // the index stays, as when the bar runs out.
           				   if( dancecurIndex < danceData.length-1 ){
           					   dancecurIndex++;
           				   }
           				   danceIndex = 0;
           				   danceTime = 100;
           				   // The effect appears 3 pixels inside the dance box, which paint draws
           				   // at view offset (40, 220).
           				   engine.AddBlastEffectList( engine.map.setOffX+40+3, engine.map.setOffY+220+3, GameEngine.EFFECT_DNACE, 0, 0 );
           			   }
           			   break;
           		   case -4:
           		   case Canvas.KEY_NUM6:
           			   danceKey( 3 );
           			   break;
           		   case -3:
           		   case Canvas.KEY_NUM4:
           			   danceKey( 2 );
           			   break;
           		   case -2:
           		   case Canvas.KEY_NUM8:
           			   danceKey( 1 );
           			   break;
           		   case -1:
           		   case Canvas.KEY_NUM2:
           			   danceKey( 0 );
           			   break;
           		   }
           		   break;
           	   }
           	}

           	/**
           	 * True only once the dance clock has run out and isPass is set.
           	 */
           	public boolean danceEnd()
           	{
           	   if( time < 1 && isPass )
           		   return true;
           	   return false;
           	}

           	/**
           	 * Draws a still base from rectangle 3, a ball 56 pixels above it that cycles
           	 * rectangles 0-2 as index grows, and the box 25 left and 80 above. All three sort at
           	 * layer y.
           	 */
           	public void drawRotateBall( int x,int y )
           	{
           	   byte[][] data = {{0,0,60,58},
           	     {61,0,58,58},
           	     {0,60,60,58},
           	     {60,59,59,47}
           	   };
           	   Tools.addObject( Tools.IMG_ROTATEBALL,x,y,data[3],Graphics.LEFT|Graphics.TOP,Tools.TRANS_NONE,y);
           	   Tools.addObject( Tools.IMG_ROTATEBALL,x,y-56,data[index%3],Graphics.LEFT|Graphics.TOP,Tools.TRANS_NONE,y);
           	   index++;
           	   Tools.addObject( Tools.IMG_ROTATEBALLBOX,x-25,y-80,Graphics.LEFT|Graphics.TOP,Tools.TRANS_NONE,y);
           	}

        	   /**
        	    * x1 and y1 start at 17, the middle of their 0-34 sweep range. The status is set
        	    * straight to PLAY and the score is cleared. For levels 0-2 the level case replaces
        	    * the default time and sets the sweep step (4, 6 or 8).
        	    */
        	   public void initThrowBall( int level )
               {
            	 	 engine.map.setOff( engine.map.MapW-240 ,0);
            		 x1 = 17;y1 = 17;
            		 throwTime = 0;
                  	 engine.role.setStatus( GameInterface.STATUS_STOP );

            	   time = 20*60;
                   curStatus = 2;
                   Match.scoreLeft = 0;
                   engine.role.x = engine.map.setOffX + 100;
                   engine.role.y = engine.map.setOffY + 320-80-50;

            	   switch(level)
            	   {
            	   	case 0:
						   speedX = 4;
                           time = 1200;
            		break;

            		case 1:
						   speedX = 6;
                           time = 1000;
            		break;

            		case 2:
						   speedX = 8;
                           time = 900;
            		break;
            	   }

               }


              /**
               * Aiming takes two steps. While isRow is false only the vertical marker y1 sweeps.
               * After the first confirm, isRow is true, x1 is recentred and the horizontal marker
               * sweeps with y1 frozen. isLeft holds the current sweep direction and flips once a
               * marker passes below 0 or above 34, so at step 4 x1 runs 17, 21 … 33, 37 and then
               * turns.
               */
              public void drawThrowBall( int x,int y)
              {

              	  	// After a shot, throwTime counts down from 12 and freezes x1. On reaching 1 it
              	  	// switches back to the vertical sweep for the next attempt.
              	  	if( throwTime >0 )
              	  	{
              	  		throwTime--;
              	  		if( throwTime == 1 )
              	  			isRow = false;
              	  	}

                   switch( curStatus ){
                     case MINIGAME_PLAY:
                      Tools.addObject( Tools.IMG_QICAO1,x+50,y,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE,50);
                      if( isRow )
                   	         {
						      Tools.addObject( Tools.IMG_DANCEBALL,x+x1+50,y+17,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE,50);
						      Tools.addObject( Tools.IMG_DANCEBALL,x+50+17, y+y1 ,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE,50);
                    if(isLeft){
                     	if(throwTime<1)
                     	x1 -= speedX;
                        if( x1 <  0 )
                        isLeft = false;
                     }else
                     {
                     	if(throwTime<1)
                     	x1 += speedX;
                        if( x1 > 17*2 )
                        isLeft = true;
                     }
                   	         }else{
						      Tools.addObject( Tools.IMG_DANCEBALL,x+50+17, y+y1 ,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE,50);

        					    if(isLeft){

        					    	y1 -= speedX;

        					     if( y1 <  0 )
        					     isLeft = false;
        					     }else{
        					      y1 += speedX;
	        					     if( y1 > 17*2 )
	        					     isLeft = true;
	        					    }
        					    }

            		engine.role.move( );
            		engine.ball.move();
            		engine.role.paint();
            		engine.ball.paint();

                       if( time > 0 )
                        time--;
                       // Time running out ends the game, and 20 points pass it. The score test
                       // comes second, so on a frame where both hold, PASS wins.
                       if( time <1)
                        setStatus( MINIGAME_END );

                      if( Match.scoreLeft >= 20 )
                       setStatus( MINIGAME_PASS );

                        Match.drawMatchTime(engine.map.setOffX+120,engine.map.setOffY+2,time);
                        Match.drawMatchScore(engine.map.setOffX+120-63,engine.map.setOffY+2,Match.scoreLeft);
                       break;
                   }

              }

              /**
               * Keys are ignored while the role is shooting. The first confirm starts the
               * horizontal sweep, and the second shoots with accuracy 100 - 2|x1-17| - 2|y1-17|.
               * For example x1=20, y1=14 gives 88, while any result under 80 becomes 0.
               */
              public void ctrlThrowBall( int keyCode )
              {
            	  	if(engine.role.curStatus == GameInterface.STATUS_SHOOT )return;
                  switch( keyCode ){

 				 case Canvas.KEY_NUM5:
 				 case -5:
				 if( isRow )
  				 {
  				  throwTime = 12;
                  engine.role.twoPoint = ( byte )( 100 - Math.abs(x1-17)*2-Math.abs(y1-17)*2);
                  if( engine.role.twoPoint <80  )engine.role.twoPoint = 0;
				   engine.role.setStatus( GameInterface.STATUS_SHOOT );
  				 }else{
  				 	isRow = true;
					x1  =17;
				 }
                  break;

                  }
              }

       //--旋转投篮
       	 int throwTime;
       	 /**
       	  * Marker offsets for the throw game. x1 is also the pointer position in the rotate game.
       	  */
       	 int x1,y1;
         boolean isRow;
         /**
          * The rotate game's anchor is (60, 100) and the pointer starts at x1 = 85, which is
          * exactly the drift threshold, so it first drifts left. Survive 300 frames to pass. The
          * level picks rotateIndex, which narrows the safe range.
          */
         public void initRotateBall( int level )
         {
          Tools.getImage( Tools.IMG_ROTATEBALL );
          x = 60;
          y =100;
          speedX = 2;
          x1 = x+25;
          time = 300;
    	   engine.match.players[0].isHasBall = false;
          rotateTime = 0;
          switch(level){
         	  case 0:
                  rotateIndex = 0;
         	  break;

         	  case 1:
         	   rotateIndex = 1;
         	  break;

         	  case 2:
         	    rotateIndex = 2;
         	  break;
          }


         }

         int rotateIndex;
         /**
          * Each frame the pointer drifts away from 85 by speedX, rightward above 85 and leftward
          * otherwise. A held key pushes it by rotateTime, which grows by 1 on every fifth engine
          * tick, so holding longer pushes harder.
          */
         public void drawRotateBall()
         {
           if(MyGameCanvas.gameStatus == 14) return;

         	  time--;
           if(  x1 > 85  )
            x1 += speedX;
           else
            x1 -= speedX;
         		//蓄力
         		if( isLeft )
            	{
            		if(isKey){
            		 if( engine.gameTimes%5==0 )
            			 rotateTime++;
            	     x1 -= rotateTime;
            		}
            	}else{
            	   if(isKey){
            		 if( engine.gameTimes%5==0 )
            			 rotateTime++;
            	     x1 += rotateTime;
            	   }
            	}
         	    byte[][]data={{0,0,60,58},
         	     {61,0,58,58},
         	     {0,60,60,58},
         	     {60,59,59,59}
        		};
               // The ball leans toward the pointer and sinks as it strays. With x=60, y=100 and
               // x1=110 it is drawn at (70, 47).
               int x2=x+(x1-x)/5;
               int y2=y-58+(Math.abs(x1-x)/10);
   	   Tools.addObject( Tools.IMG_ROTATEBALL,x2,y2,data[engine.gameTimes%3],Graphics.LEFT|Graphics.TOP,Tools.TRANS_NONE,y);
   	   Tools.addObject( Tools.IMG_ROTATEBALL,x,y,data[3],Graphics.LEFT|Graphics.TOP,Tools.TRANS_NONE,y);

   	   // Picks the bar row rotateIndex*9 inside the box image, a strip 120 by 9 pixels.
   	   Tools.addObject( Tools.IMG_ROTATEBALLBOX,x-30,y+70,0,rotateIndex*9,120,9,Graphics.LEFT|Graphics.TOP,Tools.TRANS_NONE,y);
   	   Tools.addObject( Tools.IMG_ROTATEBALLSELECT,x1,y+64,Graphics.LEFT|Graphics.TOP,Tools.TRANS_NONE,y);
            Match.drawMatchTime(80,1,time);
            // The game is lost outside 30+10*rotateIndex to 150-10*rotateIndex, so level 2 must
            // stay in 50-130. The time check runs after this one, so PASS overrides END on the
            // same frame.
            if( (( x1 < (30+(rotateIndex*10) ) ) | ( x1 > (150-(rotateIndex*10)) ))  )
                setStatus( MINIGAME_END );
            if(time < 1)
             setStatus( MINIGAME_PASS );

         }
        /**
         * Row 0 holds the tier (0-3) and row 1 the progress within that tier, with one column per
         * game type 0-5.
         */
        byte[][] levelData = {{0,0,0,0,0,0},{0,0,0,0,0,0}};
        /**
         * Tier 0 needs two passes to promote, tier 1 three and tier 2 four. Progress steps open
         * talk role+6, and each promotion applies levelUp2 and opens talk role+12. At tier 3 talk
         * 18 opens each time.
         */
        public void levelUp(int role)
        {

        	switch(  levelData[0][role] ){
        		case 0:
                    if(levelData[1][role] == 0)
                    {
                       levelData[1][role] = 1;
			           engine.canvas.toTalkStatus( role+6 );
                    }else
                    {
                       levelData[0][role] = 1;
                       levelData[1][role] = 0;
                       levelUp2(role);
			           engine.canvas.toTalkStatus( role+12 );
                    }
        		break;

        		case 1:
        		  if(  levelData[1][role] < 2 )
        		  {
        		   levelData[1][role] ++;
			       engine.canvas.toTalkStatus( role+6 );
                  }else
                  {
                   levelData[0][role] = 2;
                   levelData[1][role] = 0;
                   levelUp2(role);
			       engine.canvas.toTalkStatus( role+12 );
                  }
        		break;

        		case 2:

        			  if( levelData[1][role] < 3 )
        			  {
        		      levelData[1][role] ++;
			          engine.canvas.toTalkStatus( role+6 );
                      }else{
                      levelData[0][role] = 3;
                      levelData[1][role] = 0;
                      levelUp2(role);
			           engine.canvas.toTalkStatus( role+12 );
                      }
        		break;

        		case 3:
                           engine.canvas.toTalkStatus( 18 );
        		break;

        	}

        }

        /**
         * Each promotion boosts players[0] and players[1]: speed for type 0, threePoint for 1,
         * strength -3 for 2, twoPoint for 3, and upPoint plus match gasSpeed for 4. Type 5 has no
         * case and so grants nothing. With three promotions, strength drops by 9 in total.
         */
        public void levelUp2( int role )
        {
        	switch( role ){

        	case 0:
              engine.match.players[0].speedX++;
              engine.match.players[1].speedX++;
        	break;

        	case 1:
               engine.match.players[0].threePoint += 10;
               engine.match.players[1].threePoint += 10;
        	break;

        	case 2:
               engine.match.players[0].strength -= 3;
               engine.match.players[1].strength -= 3;
        	break;

        	case 3:
		       engine.match.players[0].twoPoint += 10;
		       engine.match.players[1].twoPoint += 10;
        	break;

        	case 4:
        	   engine.match.players[0].upPoint += 5;
        	   engine.match.players[1].upPoint += 5;
               engine.match.gasSpeed++;
        	break;

        	}
        }
         /**
          * Left or right sets the push direction and starts pushing. The push lasts until
          * releasRotateBall clears isKey and resets the ramp.
          */
         public void ctrlRotateBall( int keyCode )
         {
          switch( keyCode ){
       	    case Canvas.KEY_NUM6:
       	    case -4:
               isLeft = false;
               isKey = true;
            break;

            case Canvas.KEY_NUM4://左键
            case -3:
       	       isLeft = true;
               isKey = true;
            break;

          }
         }

    int rotateTime = 0;
    boolean isKey;
    /**
     * Shared direction flag: the push side in the rotate game and the sweep direction in the throw
     * game.
     */
    boolean isLeft;
    public void releasRotateBall(){
    	isKey  = false;
    	rotateTime = 0;
    }

     	/**
     	 * Countdown for the active game, counted in paint calls.
     	 */
     	int time;

          /**
           * Step size: the throw marker sweep, the rotate pointer drift, and the quiz timer
           * decrement.
           */
          int speedX;
          int result;


         /**
          * Setting the status through here zeroes index, so the END and PASS branches in paint run
          * their one-time actions again.
          */
         public void setStatus( byte curStatus )
         {
             index = 0;
             this.curStatus = curStatus;
         }



        /**
         * contentX is the x offset of the scrolling prompt, which moves contentSpeedX pixels per
         * frame (left when negative).
         */
        int contentX;
        int contentSpeedX = -4;
        /**
         * Each row holds six strings: the prompt, four choices, and the 1-based number of the
         * correct choice, which is read with Integer.parseInt. There are 41 rows, matching
         * rand(41,5).
         */
        String[][] question = {
        		{"\u6b63\u89c4\u7bee\u7403\u6bd4\u8d5b\u4e00\u5171\u5206\u4e3a\u51e0\u8282?","2\u8282","3\u8282","4\u8282","5\u8282","3"},
        		{"\u4e16\u754c\u7bee\u7403\u9526\u6807\u8d5b\u51e0\u5e74\u4e3e\u884c\u4e00\u6b21?","1\u5e74","2\u5e74","3\u5e74","4\u5e74","4"},
        		{"PF\u4ee3\u8868\u54ea\u4e2a\u4f4d\u7f6e\u7684\u961f\u5458?","\u4e2d\u950b","\u5927\u524d\u950b","\u5c0f\u524d\u950b","\u540e\u536b","2"},
        		{"NBA\u5386\u53f2\u4e0a,\u5355\u573a\u6bd4\u8d5b\u83b7\u5f97100\u5206\u7684\u7403\u5458\u662f\u8c01?","\u8fc8\u514b\u5c14\u00b7\u4e54\u4e39","\u6c99\u594e\u5c14\u00b7\u5965\u5c3c\u5c14","\u827e\u5f17\u91cc\u00b7\u7ea6\u7ff0\u900a","\u5a01\u5c14\u7279\u00b7\u5f20\u4f2f\u4f26","4"},
        		{"2004\u5e74,\u5965\u8fd0\u4f1a\u7684\u7bee\u7403\u51a0\u519b\u662f\u54ea\u4e2a\u56fd\u5bb6?","\u963f\u6839\u5ef7","\u7f8e\u56fd","\u897f\u73ed\u7259\t","\u7acb\u9676\u5b9b","1"},
        		{"\u6b63\u89c4\u7bee\u7403\u7531\u591a\u5c11\u5757\u76ae\u7ec4\u6210?\t","6\u5757","8\u5757","10\u5757","12\u5757","2"},
        		{"2007\u5e74\u4e8c\u6708,\u7f8e\u56fdNBA\u5168\u660e\u661f\u8d5b\u7684MVP\u662f\u8c01?","\u7279\u96f7\u897f\u00b7\u9ea6\u683c\u96f7\u8fea","\u52d2\u5e03\u6717\u00b7\u8a79\u59c6\u65af","\u79d1\u6bd4\u00b7\u5e03\u83b1\u6069\u7279","\u53f2\u8482\u592b\u00b7\u7eb3\u4ec0","3"},
        		{"\u7bee\u7403\u7684\u53d1\u6e90\u5730\u662f\u54ea\u4e2a\u56fd\u5bb6?\t","\u82f1\u56fd","\u963f\u6839\u5ef7","\u4e2d\u56fd","\u7f8e\u56fd","4"},
        		{"\u4e2d\u56fd\u7b2c\u4e00\u4e2a\u8fdb\u5165NBA\u7684\u7403\u5458\u662f\u54ea\u4e00\u4f4d?","\u5df4\u7279\u5c14","\u738b\u6cbb\u90c5","\u59da\u660e","\u80e1\u536b\u4e1c","2"},
        		{"NBA\u804c\u4e1a\u8054\u8d5b\u4e2d,\u4e00\u5171\u6709\u591a\u5c11\u652f\u7403\u961f?","28\u652f","30\u652f","32\u652f","34\u652f","2"},
        		{"\u4e2d\u56fdCBA\u7537\u5b50\u7bee\u7403\u8054\u8d5b\u6bcf\u961f\u6700\u591a\u5141\u8bb8\u62e5\u6709\u51e0\u540d\u5916\u63f4?","2\u540d","3\u540d","4\u540d","5\u540d","1"},
        		{"NBA\u4e2d\u4e1c\u90e8\u8054\u76df\u7684\u82f1\u6587\u7f29\u5199\u662f\u4ec0\u4e48?","ESAT","STWE","EAST","WEST","3"},
        		{"NBA\u5b63\u540e\u8d5b\u4e00\u5171\u6709\u51e0\u652f\u7403\u961f\u53c2\u52a0?","12\u652f\t","13\u652f","15\u652f","16\u652f","4"},
        		{"CBA\u5b63\u540e\u8d5b\u4e00\u5171\u6709\u51e0\u53ea\u7403\u961f\u53c2\u52a0?","6\u652f","8\u652f","10\u652f","12\u652f","2"},
        		{"NBA\u4e2d,\u6709\u5c0f\u7687\u5e1d\u79f0\u53f7\u7684\u7403\u5458\u662f\u54ea\u4e00\u4f4d?","\u7279\u96f7\u897f\u00b7\u9ea6\u683c\u96f7\u8fea","\u52d2\u5e03\u6717\u00b7\u8a79\u59c6\u65af","\u79d1\u6bd4\u00b7\u5e03\u83b1\u6069\u7279","\u53f2\u8482\u592b\u00b7\u7eb3\u4ec0","2"},
        		{"\u6b63\u89c4\u7bee\u7403\u573a\u7684\u9762\u79ef\u662f\u591a\u5c11?","220\u5e73\u65b9\u7c73","350\u5e73\u65b9\u7c73","420\u5e73\u65b9\u7c73","530\u5e73\u65b9\u7c73","3"},
        		{"\u6b63\u89c4\u7684\u7bee\u7b50\u9ad8\u591a\u5c11\u7c73?","2\u7c73","2.65\u7c73","2.95\u7c73","3.05\u7c73","4"},
        		{"\u56fd\u9645\u6b63\u5f0f\u6bd4\u8d5b\u4e2d,\u7403\u5458\u72af\u89c4\u51e0\u6b21\u4e0b\u573a?","4\u6b21","5\u6b21","6\u6b21","7\u6b21","2"},
        		{"\u4e2d\u56fd\u7403\u5458\u59da\u660e,\u767b\u9646NBA\u65f6,\u6548\u529b\u5728\u7403\u961f?","\u4e9a\u7279\u5170\u5927\u8001\u9e70\u961f","\u6d1b\u6749\u77f6\u5feb\u8239\u961f","\u4f11\u65af\u987f\u706b\u7bad\u961f","\u5b5f\u83f2\u65af\u6258\u7070\u718a\u961f","3"},
        		{"\u66fe\u5e2e\u52a9\u4e2d\u56fd\u7403\u5458\u5df4\u7279\u5c14\u83b7\u5f97NBA\u603b\u51a0\u519b\u6212\u6307\u7684\u662f\u54ea\u652f\u7403\u961f\uff1f","\u5723\u5b89\u4e1c\u5c3c\u5965\u9a6c\u523a\u961f","\u6d1b\u6749\u77f6\u6e56\u4eba\u961f","\u5e95\u7279\u5f8b\u6d3b\u585e\u961f","\u8fc8\u963f\u5bc6\u70ed\u706b\u961f","1"},
        		{"1994\u52301995\u5e74\u5e26\u9886\u706b\u7bad\u961f2\u6b21\u83b7\u5f97NBA\u603b\u51a0\u519b\u7684\u4e2d\u950b\u662f\uff1f","\u6469\u897f\u00b7\u9a6c\u9f99","\u5fb7\u96f7\u00b7\u514b\u65af\u52d2","\u963f\u535c\u675c\u52d2\u00b7\u8d3e\u5df4\u5c14","\u963f\u57fa\u59c6\u00b7\u5965\u62c9\u6731\u65fa","4"},
        		{"CBA\u7684\u5168\u540d\u662f\u4ec0\u4e48\uff1f","\u4e2d\u56fd\u7bee\u7403","\u7bee\u7403\u804c\u4e1a\u8054\u8d5b","\u4e2d\u56fd\u7537\u5b50\u7bee\u7403\u804c\u4e1a\u8054\u8d5b","\u4e2d\u56fd\u7bee\u7403A\u7ea7\u8054\u8d5b","3"},
        		{"NBA\u4e2d\u7684\u4e09\u5206\u7ebf\u5230\u7bee\u7b50\u7684\u8ddd\u79bb\u4e3a\u591a\u5c11\u7c73\uff1f","7.24\u7c73","6.58\u7c73","8.36\u7c73","7.54\u7c73","1"},
        		{"\u5728\u804c\u4e1a\u6bd4\u8d5b\u4e2d\uff0c\u6280\u672f\u72af\u89c4\u7684\u5904\u7f5a\u89c4\u5219\u662f\u4ec0\u4e48\uff1f","\u76f4\u63a5\u4e0b\u573a","\u4e00\u7f5a\u4e00\u63b7","\u4e24\u7f5a\u4e00\u63b7","\u7f5a\u4e24\u7403","3"},
        		{"\u4e0b\u5217NBA\u7403\u961f\u4e2d\u54ea\u652f\u6ca1\u6709\u83b7\u5f97\u8fc7\u8054\u76df\u51a0\u519b?","\u5965\u5170\u591a\u9b54\u672f\u961f","\u6d1b\u6749\u77f6\u6e56\u4eba\u961f","\u829d\u52a0\u54e5\u516c\u725b\u961f","\u6d1b\u6749\u77f6\u5feb\u8239\u961f","4"},
        		{"2007\u5e74NBA\u5168\u660e\u661f\u8d5b\u7684\u573a\u5730\u5728\u90a3\u91cc\uff1f","\u4f11\u65af\u987f\t","\u6d1b\u6749\u77f6","\u8fc8\u963f\u5bc6","\u829d\u52a0\u54e5","2"},
        		{"\u4e2d\u56fd\u7403\u5458\u59da\u660e\u73b0\u8eab\u9ad8\u591a\u5c11?","2\u7c7304","2\u7c7326","2\u7c7340","1\u7c7398","2"},
        		{"\u8457\u540d\u7403\u5458\u8fc8\u514b\u5c14\u00b7\u4e54\u4e39\u662f\u4ec0\u4e48\u4f4d\u7f6e\u7684\u7403\u5458?","\u63a7\u7403\u540e\u536b","\u5f97\u5206\u540e\u536b","\u5c0f\u524d\u950b","\u4e2d\u950b","2"},
        		{"\u5728NBA\u5386\u53f2\u4e0a\u83b7\u5f97\u6700\u591a\u603b\u51a0\u519b\u6212\u6307\u7684\u7403\u5458\u662f\u54ea\u4e00\u4f4d?","\u6bd4\u5c14\u00b7\u62c9\u585e\u5c14","\u963f\u57fa\u59c6\u00b7\u5965\u62c9\u6731\u65fa","\u8fc8\u514b\u5c14\u00b7\u4e54\u4e39","\u52a0\u91cc\u00b7\u4f69\u987f","1"},
        		{"NBA\u8054\u76df\u4e2d,\u83b7\u5f97\u51a0\u519b\u6b21\u6570\u6700\u591a\u7684\u7403\u961f\u662f?","\u829d\u52a0\u54e5\u516c\u725b","\u6d1b\u6749\u77f6\u6e56\u4eba","\u6ce2\u58eb\u987f\u51ef\u5c14\u7279\u4eba","\u72b9\u4ed6\u7235\u58eb","3"},
        		{"NBA\u7b2c\u4e00\u652f\u83b7\u5f97\u603b\u51a0\u519b\u7684\u7403\u961f\u662f?","\u4e9a\u7279\u5170\u5927\u9e70\u961f","\u590f\u6d1b\u7279\u5c71\u732b\u961f","\u4e39\u4f5b\u6398\u91d1\u961f","\u8d39\u57ce76\u4eba\u961f","4"},
        		{"\u54ea\u540dNBA\u6700\u77ee\u7684\u7403\u5458\u66fe\u5728\u4e00\u573a\u6bd4\u8d5b\u4e2d\u5f97\u523022\u5206\u5341\u6b21\u52a9\u653b?","\u963f\u4f26\u00b7\u7231\u5f17\u68ee","\u4f5b\u6717\u897f\u65af\u00b7\u79d1\u5229","\u5384\u5c14\u00b7\u535a\u4f0a\u91d1\u65af","\u535a\u683c\u65af","3"},
        		{"NBA\u5168\u660e\u661f\u8d5b\u81f32007\u5e74\u5df2\u7ecf\u4e3e\u884c\u4e86\u51e0\u5c4a?","53\u5c4a","56\u5c4a","59\u5c4a","62\u5c4a","2"},
        		{"2003\u5e74\u5168\u660e\u661f\u8d5b\u662f\u4e54\u4e39\u7684\u544a\u522b\u6f14\u51fa,\u4f46\u90a3\u5c4a\u5168\u660e\u661fMVP\u662f\u8c01?","\u51ef\u6587\u00b7\u52a0\u5185\u7279","\u79d1\u6bd4\u00b7\u5e03\u83b1\u6069\u7279","\u8fc8\u514b\u5c14\u00b7\u4e54\u4e39","\u6587\u65af\u00b7\u5361\u7279","1"},
        		{"NBA\u5143\u8001\u7ea7\u660e\u661f\u5929\u94a9\u8d3e\u5df4\u5c14\u7684\u7403\u8863\u53f7\u7801\u662f\u591a\u5c11?","32\u53f7","23\u53f7","33\u53f7","35\u53f7","3"},
        		{"\u829d\u52a0\u54e5\u516c\u725b\u961f\u5386\u53f2\u4e0a\u5171\u83b7\u5f97\u51e0\u6b21\u603b\u51a0\u519b?","3\u6b21","4\u6b21","5\u6b21","6\u6b21","4"},
        		{"\u59da\u660e\u5728\u706b\u7bad\u7684\u7403\u8863\u53f7\u7801\u662f11,\u8bf7\u95ee\u5f53\u65f6\u8fd8\u6709\u4e00\u4e2a\u53f7\u7801\u53ef\u4f9b\u4ed6\u9009\u62e9,\u662f\u591a\u5c11\u53f7?","22\u53f7","99\u53f7","66\u53f7","4\u53f7","2"},
        		{"1992\u5e74\u5df4\u585e\u7f57\u90a3\u5965\u8fd0\u4f1a\u7f8e\u56fd\u68a6\u4e00\u961f\u4e2d\u7684\u5f97\u5206\u738b\u662f\u8c01?","\u67e5\u5c14\u65af\u00b7\u5df4\u514b\u5229","\u8fc8\u514b\u5c14\u00b7\u4e54\u4e39","\u6c99\u594e\u5c14\u00b7\u5965\u5c3c\u5c14","\u5927\u536b\u00b7\u7f57\u5bbe\u900a","1"},
        		{"\u5728NBA\u5386\u53f2\u4e0a,\u6709\u201c\u5927\u866b\u201d\u79f0\u53f7\u7684\u7403\u661f\u662f\u54ea\u4e00\u4f4d?","\u80af\u626c\u00b7\u9a6c\u4e01","\u5361\u6885\u7f57\u00b7\u5b89\u4e1c\u5c3c","\u4e39\u5c3c\u65af\u00b7\u7f57\u5fb7\u66fc","\u672c\u00b7\u534e\u83b1\u58eb","3"},
        		{"\u5728\u4e9a\u6d32\u5730\u533a,\u66fe\u6709\u4e9a\u6d32\u4e54\u4e39\u79f0\u53f7\u7684\u7403\u5458\u662f\u54ea\u4e00\u4f4d?","\u674e\u7fa4","\u738b\u6cbb\u90c5","\u5218\u7389\u680b","\u80e1\u536b\u4e1c","4"},
        		{"NBA\u8054\u76df\u4e2d,\u6709\u7740\u4e54\u4e39\u63a5\u73ed\u4eba\u79f0\u53f7\u7684\u7403\u5458\u79d1\u6bd4\u00b7\u5e03\u83b1\u6069\u7279.\u6700\u9ad8\u5355\u573a\u5f97\u5206\u662f\u591a\u5c11\u5206?","76\u5206","81\u5206","87\u5206","92\u5206","2"}

        		};
        /**
         * The five questions picked for the current quiz, filled by initQuestion.
         */
        String[][] QS = new String[5][6];//题库适用
        byte answer[];
    	/**
    	 * The level sets the time to 1200, 900 or 600. The answer state and the scroll position
    	 * are reset, and five distinct rows are copied into QS.
    	 */
    	public void initQuestion( int level )
    	{

           switch(level)
           {
       	 	  case 0:
                       time = 20*60;
             	break;
             	case 1:
                       time = 15*60;
             	break;
             	case 2:
                       time = 10*60;
             	break;
           }

           finishIndex = 0 ;
           isRight = 0;

        	contentX = GameMap.SCREEN_WIDTH ;
            curAnIndex = 0;
            rightNo = 0;
            curAnswer = 0;
     	  	isPass = false;
            setStatus( MINIGAME_PLAY );
     	  	int[] isAn={0,0,0,0,0};
            int picked[] =rand(41,5);
              for(int i=0;i<picked.length;i++)
            	   for(int j=0;j<question[picked[i]].length;j++)
               		   QS[i][j]=question[picked[i]][j];
             contentSpeedX = -4;
   	   engine.map.setOff( 0,0 );
    	}
    	/**
    	 * The timer bar width is 158*time/1200, so only level 0 starts full; level 2 starts at 79
    	 * pixels.
    	 */
    	public void drawQuestionBG( int x,int y )
        {
   	   Tools.addObject( Tools.IMG_QUESTIONBG,x,y,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE, 15);
   	   Tools.addObject( Tools.IMG_QUESTIONTIME,x+8,y+300,0,0, 158*time/(20*60),15,Graphics.LEFT | Graphics.TOP,Tools.TRANS_NONE, 15 );
    	}


    	byte finishIndex;
    	byte isRight;

    	/**
    	 * While no answer is pending the timer drops by speedX, and reaching 0 ends the game.
    	 * After an answer the mark shows for 11 frames. Then a wrong answer ends the game, while a
    	 * right one moves to the next question, or passes after the fifth (curAnswer 4).
    	 */
    	public void drawQuestion( Graphics g,int x,int y )
        {
             drawQuestionBG(x,y);
             Tools.addObject( Tools.TYPE_STRING,QS[curAnswer][0],x+contentX,y+7,Graphics.TOP|Graphics.LEFT, 16777215,20 );

               Tools.addObject( Tools.IMG_CASE,4,y+45+curAnIndex*36,Graphics.TOP|Graphics.LEFT,Tools.TRANS_NONE, 20 );
       contentX += contentSpeedX;
       // Estimates the prompt width as the width of one wide character times the string length.
       // Once the text has fully left the screen on the left, it restarts from the right edge.
       int textWidth =  MyGameCanvas.FONT_MEDIUM.charWidth('\u5b57') * QS[curAnswer][0].length();

       	if( contentX < -textWidth )
       	{
             contentX = engine.map.SCREEN_WIDTH;
   		}

 		 for(int i=0;i<4;i++)
         {

          Tools.addObject( Tools.TYPE_STRING,new StringBuffer().append(i+1).append(".").append(QS[curAnswer][i+1]).toString(), x+10,y+i*35+50,Graphics.TOP|Graphics.LEFT, 16777215,20 );
         }
         if( isRight > 0 ){
              // The mark uses frame x 0 for a right answer and 26 for a wrong one.
              Tools.addObject( Tools.IMG_ROUND,180,y+curAnIndex*35+47,isRight==1?0:26,0,26,25,Graphics.TOP|Graphics.LEFT,Tools.TRANS_NONE,20 );
   		      finishIndex++;
   		   if( finishIndex >10 )
   		   {
   		   	  if(isRight ==2){
   			   setStatus( MINIGAME_END );
                return;
              }
              finishIndex = 0;
              isRight = 0;
              contentX = engine.map.SCREEN_WIDTH;
              curAnIndex = 0;
   		   	  if( curAnswer == 4 ){
              setStatus( MINIGAME_PASS );
   		   }
   		   else
   		   curAnswer++;
   		   }
          }
            if( isRight == 0 )
            {
   		     if( time > 0 )
   		     time -= speedX;
   			 else{
   		      time = 0;
   		      setStatus( MINIGAME_END );
   		     }
   		    }
            System.out.println(Integer.parseInt( QS[curAnswer][5] )-1);

        }

        /**
         * Input is ignored while a mark is showing. The cursor is clamped to 0-3, and confirm
         * compares it with the stored answer minus 1, so an answer field of 3 expects the third
         * choice (cursor 2).
         */
        public void ctrlQuestionGame(int keyCode)
        {
          if( isPass)return;
          if( isRight != 0 )return;

            switch(keyCode)
            {
            case -1:
            case Canvas.KEY_NUM2:
            curAnIndex = (byte)Math.max(0,curAnIndex-1);
            break;
            case -2:
            case Canvas.KEY_NUM8:
            curAnIndex=(byte)Math.min(3,curAnIndex+1);
            break;
            case -5:
            case Canvas.KEY_NUM5:
            if( curAnIndex == Integer.parseInt( QS[curAnswer][5] )-1 ){
            	isRight = 1;
          		rightNo++;
            }else{
                isRight = 2;
                }
                break;
            }
        }

        /**
         * curAnswer is the QS row being asked (0-4). curAnIndex is the cursor choice (0-3).
         */
        byte curAnswer;
        byte curAnIndex;

        /**
         * Builds the sequence 0..l-1, swaps each position with a random one, and returns the first
         * size entries, so the results are distinct. nextInt()>>>1 is non-negative, so the modulo
         * lies in range. size larger than l would overrun the array.
         */
        public int[] rand( int l,int size )
        {
     		int[] intkey = new int[l];
     		int n = 1;
     		for( int i = 0; i < intkey.length ; i++ )
     		{
     			intkey[ i ] = i;
     		}
     		n = ( GameEngine.rnd.nextInt()>>>1 ) % intkey.length;
    		for( int i = 0 ; i <intkey.length ; i ++ )
    		{
    			n = ( GameEngine.rnd.nextInt()>>>1 ) % intkey.length;
    			int a = intkey[ i ];
    			intkey[ i ] = intkey[ n ];
    			intkey[ n ] = a;
    		}
    		int[] randInt = new int[ size ];
    		for( int j = 0; j < randInt.length; j ++ )
    		   randInt[ j ] = intkey[ j ];
    		return randInt;
        }

         /**
          * Counts correct answers in the current quiz.
          */
         byte rightNo;
        /**
         * Draws the box, then the string twice: centred at x+84 near the top, and left-anchored at
         * x+84, 30 pixels lower.
         */
        public void drawEnd(int x,int y,String str){
            Tools.addObject( Tools.IMG_BOX,x,y,Graphics.TOP|Graphics.LEFT,Tools.TRANS_NONE,450);
            Tools.addObject(Tools.TYPE_STRING,str,x+84,y+3,Graphics.HCENTER|Graphics.TOP,16777215,Tools.LAYER_INTERFACE);
            Tools.addObject(Tools.TYPE_STRING,str,x+84,y+30,Graphics.TOP|Graphics.LEFT,16777215,Tools.LAYER_INTERFACE);
        }




      /**
       * During END or PASS a confirm key only advances the talk box. Every other key, and confirm
       * in other phases, goes to the handler for the given game type.
       */
      public void ctrl( int keyCode,int type )
      {
    	       switch(keyCode)
    	         {
    		   case Canvas.KEY_NUM5:
    		    case -5:
   	    	   switch( curStatus ){
                 case MINIGAME_PASS:
                 case MINIGAME_END:
                  engine.canvas.talkkeyPressed = true;
                 return;
                 }
                 break;
                 }

    		switch(type)
    		{
       		case MINIGAME_DANCE:
         		ctrlDance(keyCode);
         	break;

         	case MINIGAME_ROTATEBALL:
             ctrlRotateBall(keyCode);
            break;

            case MINIGAME_PK:
             ctrlmatch(keyCode);
         	break;

           case MINIGAME_THROWBALL:
        	 ctrlThrowBall(  keyCode );
           break;
           case MINIGAME_QUESTION:

        	 ctrlQuestionGame( keyCode);

           break;
           case MINIGAME_COMPLETE:
        	ctrlComplete( keyCode );
        	break;
    		}
      }
      /**
       * Keys always steer the selected player. Once the clock is out and the match index has
       * reached 5, -6 or -5 while the match shows its stats decides the result: a higher left
       * score passes, and a tie or loss ends.
       */
      public void ctrlComplete( int keyCode ){
        engine.match.players[engine.match.curRoleIndex].ctrl(keyCode);
    	if(  engine.match.matchTime <= 0 && engine.match.index >= 5 )
    	  switch( keyCode ){
        	    case -6:
        	    case -5:
                 if( engine.match.matchState == Match.MATCH_STAT )
                 {
                	 if( engine.match.scoreLeft > engine.match.scoreRight )
                	 setStatus(MINIGAME_PASS);
                	 else
                	 setStatus(MINIGAME_END);

                 }
                break;

      }

      }
}
