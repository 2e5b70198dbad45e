// Stand-in for Play's executors: a runs on the main thread.
package q2;

public class e_2 {
    public static final o_2 a = new o_2();
}
