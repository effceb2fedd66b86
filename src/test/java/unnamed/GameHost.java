/*
 * Runs the game inside MicroEmulator's headless launcher in this JVM and lets tests drive it like
 * a player. Tests reach the game's classes by name through the loader that loaded the MIDlet, then
 * read and write their fields by reflection, including private and inherited ones. Keys and list
 * choices go straight to the emulator's display. waitFor polls a condition because the game moves
 * on its own frame thread.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the real MIDlet in MicroEmulator (in-process, record stores in memory),
 * sends it keys and menu choices, and reads its state through the MIDlet's own class loader.
 */
public class GameHost {

    static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    interface Check {
        boolean ok() throws Exception;
    }

    final ClassLoader loader;
    final DisplayAccess display;

    /**
     * Extra options go before the fixed arguments, so a test can add flags such as --rms file
     * ahead of the MIDlet class name.
     */
    GameHost(String... options) throws Exception {
        String[] args = {"--logCallLocation", "false", "--resizableDevice", "240", "320",
            "--appclasspath", "target/classes", "unnamed.GameMIDlet"};
        String[] all = new String[options.length + args.length];
        System.arraycopy(options, 0, all, 0, options.length);
        System.arraycopy(args, 0, all, options.length, args.length);
        Headless.main(all);
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        // Classes are later resolved through this loader, so the statics read are those of the
        // classes the running MIDlet uses.
        loader = midlet.getClass().getClassLoader();
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Role ids of each team, read from team.dat as Match.loadTeam reads it. */
    static byte[][] teams() throws Exception {
        DataInputStream in = new DataInputStream(new FileInputStream("src/main/resources/team.dat"));
        // The file starts with a short team count. Each team then has a byte, a name skipped by
        // its short length, and three role ids.
        byte[][] teams = new byte[in.readShort()][3];
        for (byte[] team : teams) {
            in.readByte();
            in.skipBytes(in.readShort());
            in.readFully(team);
        }
        return teams;
    }

    Class<?> type(String name) throws Exception {
        return Class.forName("unnamed." + name, true, loader);
    }

    static Field field(Class<?> c, String name) throws Exception {
        // Walks up the superclasses, so fields declared in a parent are found; setAccessible opens
        // private ones.
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    Object get(String cls, String name) throws Exception {
        return field(type(cls), name).get(null);
    }

    static Object get(Object o, String name) throws Exception {
        return field(o.getClass(), name).get(o);
    }

    int num(String cls, String name) throws Exception {
        return ((Number) get(cls, name)).intValue();
    }

    static int num(Object o, String name) throws Exception {
        return ((Number) get(o, name)).intValue();
    }

    void set(String cls, String name, Object value) throws Exception {
        field(type(cls), name).set(null, value);
    }

    static void set(Object o, String name, Object value) throws Exception {
        field(o.getClass(), name).set(o, value);
    }

    /** Idles this MIDlet's frame loop once its test is done. */
    void close() throws Exception {
        set("GameMIDlet", "sleepTime", 600000);
    }

    Object engine() throws Exception {
        return get("GameEngine", "engine");
    }

    Object canvas() throws Exception {
        return get("MyGameCanvas", "me");
    }

    int status() throws Exception {
        return num("MyGameCanvas", "gameStatus");
    }

    Object player(int i) throws Exception {
        return ((Object[]) get("Match", "players"))[i];
    }

    void press(int key) {
        // Press and release go out back to back, so a key held across frames needs keyPressed and
        // keyReleased sent separately.
        display.keyPressed(key);
        display.keyReleased(key);
    }

    boolean waitFor(long ms, Check check) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            if (check.ok()) {
                return true;
            }
            Thread.sleep(5);
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return check.ok();
    }

    boolean menuShown() {
        return display.getCurrent() instanceof List;
    }

    /** Picks an entry of the List on screen and waits until the next screen shows. */
    void choose(int index) throws Exception {
        List list = (List) display.getCurrent();
        list.setSelectedIndex(index, true);
        // An implicit List reports a choice as SELECT_COMMAND to its listener, which this call
        // imitates.
        display.commandAction(List.SELECT_COMMAND, list);
        if (!waitFor(5000, () -> display.getCurrent() != list)) {
            throw new AssertionError("no screen after the choice");
        }
    }

    /** From the menu, starts entry n and waits until it plays (status 7). */
    void play(int entry, int sleepTime) throws Exception {
        if (!waitFor(10000, this::menuShown)) {
            throw new AssertionError("no menu");
        }
        set("GameMIDlet", "sleepTime", sleepTime);
        // sleepTime is set before the choice, so the whole loading runs at that frame delay.
        choose(entry);
        if (!waitFor(10000, () -> status() == 7)) {
            throw new AssertionError("rank did not load");
        }
    }
}
