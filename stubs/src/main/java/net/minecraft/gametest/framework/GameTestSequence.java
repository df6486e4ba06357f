// Stand-in of the game's GameTestSequence: only the members the mod calls.
package net.minecraft.gametest.framework;

/**
 * Steps run tick by tick by the game's test server, which the stand-in has not; GameTestHelper
 * refuses to start one, so these are signatures only.
 */
public interface GameTestSequence {
    GameTestSequence thenExecute(Runnable step);

    GameTestSequence thenIdle(int ticks);

    GameTestSequence thenWaitUntil(Runnable check);

    void thenSucceed();
}
