// Stand-in for Minecraft 1.19.2 (stubs/): a dimension on the server, with the players in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    /** Sends the particle to every player in this level, who counts it; returns how many players got it. */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        players.forEach(player -> player.particlesSeen++);
        return players.size();
    }
}
