/*
 * Starts the game canvas and turns menu choices into a loaded rank. The canvas shows the logos and
 * later calls showMenu. commandAction then either starts loading at once or, for the fight, goes
 * through a left-team list and a right-team list built from Match.teamName before loading. Before
 * loading it sets GameEngine.gameRank, the opponent or both team numbers, and the canvas's
 * isFightChoose.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the host starts. Its List is the mode menu: the match, the fight (both teams
 * chosen), and the six training games, ranks 1 to 6.
 */
public class GameMIDlet extends MIDlet implements CommandListener {

    // 每帧间隔(毫秒), '*' switches it between 100 and 1000 (GameEngine.test)
    static int sleepTime = 100;

    Display display;
    List menu;
    List leftList;
    List rightList;
    Command exitCommand = new Command("\u9000\u51fa", Command.EXIT, 1);

    protected void startApp() {
        // A second startApp, as after a pause, keeps the running canvas and its state instead of
        // building another.
        if (MyGameCanvas.me != null) {
            return;
        }
        display = Display.getDisplay(this);
        menu = new List("\u6a21\u5f0f", List.IMPLICIT, new String[]{
            "\u6bd4\u8d5b", "\u5bf9\u6218", "\u8df3\u821e", "\u8f6c\u7403",
            "\u5355\u6311", "\u6295\u7bee", "\u95ee\u7b54", "\u5168\u573a\u8bad\u7ec3"
        }, null);
        menu.addCommand(exitCommand);
        menu.setCommandListener(this);
        display.setCurrent(new MyGameCanvas(this));
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void showMenu() {
        display.setCurrent(menu);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
            notifyDestroyed();
            return;
        }
        MyGameCanvas canvas = MyGameCanvas.me;
        if (d == menu) {
            int i = menu.getSelectedIndex();
            canvas.isFightChoose = (i == 1);
            if (i == 1) {
                // 对战: both teams are chosen from team.dat
                Match.loadTeam();
                leftList = new List("\u5de6\u961f", List.IMPLICIT, Match.teamName, null);
                leftList.setCommandListener(this);
                display.setCurrent(leftList);
                return;
            }
            // Entries 2 to 7 map to ranks 1 to 6, so entry 7 gives rank 6. The match uses rank 0.
            GameEngine.gameRank = (byte) (i == 0 ? 0 : i - 1);
            if (i == 0) {
                // the opponent is the first team not yet beaten
                int n = 0;
                // Stops at the first zero, or at the last index when every team is beaten. With
                // teamData {1, 0, ...}, n ends at 1 and RightTeamNum becomes 2.
                while (n < canvas.teamData.length - 1 && canvas.teamData[n] != 0) {
                    n++;
                }
                Match.RightTeamNum = n + 1;
            }
            canvas.startLoading(display);
        } else if (d == leftList) {
            rightList = new List("\u53f3\u961f", List.IMPLICIT, Match.teamName, null);
            rightList.setCommandListener(this);
            display.setCurrent(rightList);
        } else if (d == rightList) {
            // The list positions go to setTeamNum as they are, so the first team in each list is
            // index 0.
            GameEngine.match.setTeamNum(leftList.getSelectedIndex(), rightList.getSelectedIndex());
            GameEngine.gameRank = 0;
            canvas.startLoading(display);
        }
    }
}
