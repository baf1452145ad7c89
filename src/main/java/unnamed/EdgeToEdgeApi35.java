package unnamed;

/** API 35 lays every window out edge to edge; the API 30 set-up still colours the bars. */
public class EdgeToEdgeApi35 extends EdgeToEdgeApi30 {
}
