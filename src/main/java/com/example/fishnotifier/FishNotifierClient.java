/*
 * Watches incoming chat messages, client log lines and the local player's fishing bobber. A
 * configured phrase or a detected bite shows an icon title with a translated subtitle and plays a
 * sound a set number of times. Text matching and bite detection both lead into notificar, which
 * queues the GUI and sound work onto the client thread. Bite detection keeps per-bobber state in
 * static fields that only the tick callback updates.
 */
package com.example.fishnotifier;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.projectile.FishingHook;

public class FishNotifierClient implements ClientModInitializer {

    /**
     * A trigger made of the phrase to look for (matched case-insensitively), the title icon, the
     * subtitle translation key, how many times the sound plays and which sound it is.
     */
    private record TermoConfig(String termo, String icone, String chaveSubtitulo, int numeroDeToques, SoundEvent som) {}

    private static final TermoConfig TERMO_CARANGUEJO = new TermoConfig(
            "LusíadasCraft ➤ Pescaste um Caranguejo!", "🦀", "fishnotifier.overlay.caught", 3, SoundEvents.ANVIL_LAND
    );

    /**
     * Used only by bite detection, so it needs no phrase, and it is kept out of TERMOS.
     */
    static final TermoConfig TERMO_MORDIDA = new TermoConfig(
            null, "🐟", "fishnotifier.overlay.generic", 2, SoundEvents.NOTE_BLOCK_BELL.value()
    );

    /**
     * A copy-on-write list lets verificarTexto iterate it from log threads and the client thread
     * at once without locking.
     */
    private static final List<TermoConfig> TERMOS = new CopyOnWriteArrayList<>(List.of(TERMO_CARANGUEJO));
    private static final long INTERVALO_MS = 500L;
    /**
     * Title timings in client ticks, 55 ticks in total.
     */
    private static final int DURACAO_FADE_IN = 5, DURACAO_ESTADIA = 40, DURACAO_FADE_OUT = 10;
    /**
     * Downward Y velocity per tick; once armed, a bobber falling faster than this counts as a
     * bite.
     */
    private static final double LIMIAR_VELOCIDADE_MORDIDA = -0.2;
    private static final float VOLUME = 2.0f;

    /**
     * A single daemon thread spaces out the repeated sounds and does not keep the JVM alive on
     * exit.
     */
    private static final ScheduledExecutorService agendador =
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "termwatch-agendador");
                t.setDaemon(true);
                return t;
            });

    /**
     * This bobber state is read and written only from the tick callback.
     */
    private static FishingHook boiaAnterior = null;
    private static boolean jaNotificouEstaMordida = false;
    private static boolean prontaParaDetetarMordida = false;
    private static int ticksParadaSeguidos = 0;
    private static final int TICKS_ATE_ARMAR = 15;
    /**
     * The bobber counts as resting while the magnitude of its Y velocity stays below this.
     */
    private static final double LIMIAR_PARADA = 0.03;

    @Override
    public void onInitializeClient() {
        // Returning true lets every message display normally, so the hook only observes.
        ClientReceiveMessageEvents.ALLOW_GAME.register((text, overlay) -> {
            verificarTexto(text.getString());
            return true;
        });

        // Log lines arrive on whatever thread logged them, so verificarTexto must only touch
        // thread-safe state. Skips the "[CHAT] " log copy of a chat line checked above.
        LogTermAppender.registrar(linha -> {
            if (!linha.contains("[CHAT] ")) verificarTexto(linha);
        });

        ClientTickEvents.END_CLIENT_TICK.register(FishNotifierClient::verificarMordida);
    }

    private static void verificarTexto(String texto) {

        if (texto == null) return;

        String textoLower = texto.toLowerCase(Locale.ROOT);

        // The first matching term wins, and the break stops one line from firing several
        // notifications.
        for (TermoConfig termo : TERMOS) {
            if (textoLower.contains(termo.termo().toLowerCase(Locale.ROOT))) {

                notificar(termo);
                break;
            }
        }
    }

    private static void verificarMordida(Minecraft client) {

        if (client.player == null) {
            reiniciarEstado();
            return;
        }

        FishingHook boia = client.player.fishing;

        if (boia == null) {
            reiniciarEstado();
            return;
        }

        // A recast gives a new bobber object, which restarts arming and allows a fresh
        // notification.
        if (boia != boiaAnterior) {
            boiaAnterior = boia;
            jaNotificouEstaMordida = false;
            prontaParaDetetarMordida = false;
            ticksParadaSeguidos = 0;
        }

        double velocidadeY = boia.getDeltaMovement().y;

        // Before a dip can count, the bobber must rest for 15 straight ticks, so the fall right
        // after casting does not trigger. Any movement resets the count: 14 resting ticks followed
        // by a tick at 0.05 sets it back to 0.
        if (!prontaParaDetetarMordida) {
            if (Math.abs(velocidadeY) < LIMIAR_PARADA) {
                ticksParadaSeguidos++;
                if (ticksParadaSeguidos >= TICKS_ATE_ARMAR) {
                    prontaParaDetetarMordida = true;
                }
            } else {
                ticksParadaSeguidos = 0;
            }
            return;
        }

        // Once armed, the first tick below -0.2 notifies, and the flag keeps later ticks on the
        // same bobber silent.
        if (!jaNotificouEstaMordida && velocidadeY < LIMIAR_VELOCIDADE_MORDIDA) {
            jaNotificouEstaMordida = true;

            notificar(TERMO_MORDIDA);
        }
    }

    private static void reiniciarEstado() {
        boiaAnterior = null;
        jaNotificouEstaMordida = false;
        prontaParaDetetarMordida = false;
        ticksParadaSeguidos = 0;
    }

    private static void notificar(TermoConfig termo) {

        Minecraft client = Minecraft.getInstance();
        if (client == null) return;

        // notificar can be reached from log threads, so the title change is queued onto the client
        // thread.
        client.execute(() -> {
            if (client.gui != null) {
                client.gui.setTimes(DURACAO_FADE_IN, DURACAO_ESTADIA, DURACAO_FADE_OUT);

                client.gui.setTitle(Component.literal(termo.icone()));
                client.gui.setSubtitle(Component.translatable(termo.chaveSubtitulo()));
            }
        });

        // Plays start i times 500 ms apart, so three plays start at 0, 500 and 1000 ms. Each play
        // is queued back onto the client thread.
        for (int i = 0; i < termo.numeroDeToques(); i++) {
            agendador.schedule(
                    () -> client.execute(() -> tocarSom(termo.som())),
                    i * INTERVALO_MS,
                    TimeUnit.MILLISECONDS
            );
        }
    }

    private static void tocarSom(SoundEvent som) {

        Minecraft client = Minecraft.getInstance();

        // Checked when the sound fires, because the player may have left the world during the
        // delay.
        if (client == null
                || client.getSoundManager() == null
                || client.player == null) {
            return;
        }

        client.getSoundManager().play(
                new SimpleSoundInstance(
                        som,
                        SoundSource.MASTER,
                        VOLUME,
                        2.4f,
                        RandomSource.create(),
                        client.player.getX(),
                        client.player.getY(),
                        client.player.getZ()
                )
        );
    }
}
