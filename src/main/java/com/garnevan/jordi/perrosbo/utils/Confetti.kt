/*
 * Builds one confetti burst for a KonfettiView, and an overload that builds it and starts it on
 * the given view.
 */
package com.garnevan.jordi.perrosbo.utils

import java.util.concurrent.TimeUnit

import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.xml.KonfettiView

class Confetti {
    companion object {
        fun confettiStart(view: KonfettiView) = view.start(confettiStart())

        fun confettiStart(): List<Party> {

            val colors = listOf(
                0xFCE18A,
                0xFF726D,
                0xF4306D,
                0xB48DEF
            )

            val timeToRelease: Long = 100
            val unitToRelease: TimeUnit = TimeUnit.MILLISECONDS
            val cantitiesToRelease: Int = 100

            // Caps the emitter at 100 particles released within the 100 ms duration, so the
            // confetti comes out as a short burst.
            val emitter: EmitterConfig = Emitter(
                duration = timeToRelease,
                timeUnit = unitToRelease,
            )
                .max(cantitiesToRelease)

            // Relative(0.5, 0.3) puts the origin at mid-width and 30% down; spread 360 fires in
            // every direction at speeds from 0 to 30.
            return listOf(
                Party(
                    emitter = emitter,
                    position = Position.Relative(0.5, 0.3),
                    speed = 0f,
                    maxSpeed = 30f,
                    damping = 0.9f,
                    spread = 360,
                    colors = colors,
                )
            )
        }
    }
}
