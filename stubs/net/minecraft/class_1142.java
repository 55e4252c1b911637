// Stand-in for Minecraft's music tracker: the game's own music, which resumes on each tick once stopped.
package net.minecraft;

public class class_1142 {
    private boolean playing = true;

    public void method_4859() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void tick() {
        playing = true;
    }
}
