/* Stand-in for the LayaAir engine's runtime proxy: what the engine asks of the host app. */
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    String getCacheDir();
}
