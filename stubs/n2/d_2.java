// Stand-in for Play's review manager, holding the review service client a.
package n2;

public class d_2 {
    public final g_2 a;

    public d_2(g_2 a) {
        this.a = a;
    }
}
