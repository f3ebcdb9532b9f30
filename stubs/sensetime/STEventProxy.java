// Stand-in for the SenseTime effects wrapper: receiver of effect SDK events.
package sensetime;

public class STEventProxy {
}
