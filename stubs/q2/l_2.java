// Stand-in for Play's TaskCompletionSource: holds the task a that its request completes.
package q2;

public class l_2 {
    public final p_2<Object> a = new p_2<>();
}
