package unnamed;

/**
 * 联网状态
 */
public class MyConnection {

    // set to false by the '#' debug key (GameEngine.test)
    static boolean isWait;
}
