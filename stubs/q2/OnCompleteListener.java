// Stand-in for Play's task completion listener.
package q2;

public interface OnCompleteListener {
    void onComplete(p_2<?> task);
}
