/*
 * Shows a set of buttons, each of which streams one audio clip from a fixed web URL and plays it
 * as soon as it is ready. Every click handler runs the same sequence: create a MediaPlayer,
 * release the one held in the shared player field, store the new one, set the source and volume,
 * attach a start-on-prepared listener, then prepare asynchronously. The player field is the only
 * state the handlers share, and onDestroy releases whatever it holds last. A window-insets
 * listener pads the root view so the buttons clear the system bars.
 */
package com.quatenex.dalbajop

import android.media.MediaPlayer
import android.os.Bundle
import android.widget.Button
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * All playback goes through the single player field, so a tap and activity teardown always act on
 * the same instance.
 */
class MainActivity : AppCompatActivity() {
    // The clip that is playing now; a new tap and onDestroy release it.
    private var player: MediaPlayer? = null

    /**
     * Registers one click listener for each of eighteen buttons, then the insets listener; nothing
     * plays until a button is tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView so the window lays out behind the system bars; the insets
        // listener at the end of onCreate adds the padding back.
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)

        // If the layout has no view with this id, the lookup returns null and assigning it to the
        // non-null Button throws at startup.
        val button18: Button = findViewById(R.id.button18)
        button18.setOnClickListener {
            // Each click builds a new player, first releasing the one before it, so clips never
            // overlap and at most one player holds native resources.
            MediaPlayer().apply {
                // Inside apply, player still names the activity field, so this releases the
                // previous clip even while it is preparing or playing; on the first tap the field
                // is null and nothing happens.
                player?.release()
                // Stored before setup so that a quick second tap, or onDestroy, can release this
                // instance while it is still fetching.
                player = this
                // Moves the player from Idle to Initialized, the state prepareAsync requires, so
                // this call must come first.
                setDataSource("https://sounds.example/dalbajop/nichtganzsonstweg.ogg")
                // Both channels are set to 1.0, the top of the 0.0 to 1.0 scale, so the clip plays
                // at the stream's current volume without attenuation.
                setVolume(1.0f, 1.0f)
                // start resolves to this new player through the apply receiver; the listener is
                // attached before preparing so the ready callback is never missed.
                setOnPreparedListener {start()}
                // Returns at once and fetches the stream in the background, keeping the network
                // read off the main thread; the prepared listener then starts playback.
                prepareAsync()
            }
        }

        // Same sequence as the handler above, differing only in the URL; every remaining handler
        // repeats it the same way.
        val button17: Button = findViewById(R.id.button17)
        button17.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://sounds.example/dalbajop/mussmichberuigen.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button16: Button = findViewById(R.id.button16)
        button16.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://sounds.example/dalbajop/budescheisse.mp3")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button15: Button = findViewById(R.id.button15)
        button15.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://sounds.example/dalbajop/f%c3%bchlenklingeln.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button14: Button = findViewById(R.id.button14)
        button14.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://sounds.example/dalbajop/likeaboss.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button13: Button = findViewById(R.id.button13)
        button13.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://sounds.example/dalbajop/hsohn.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button12: Button = findViewById(R.id.button12)
        button12.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://sounds.example/dalbajop/fbi.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button11: Button = findViewById(R.id.button11)
        button11.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://sounds.example/dalbajop/GutenMorgen.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button10: Button = findViewById(R.id.button10)
        button10.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://sounds.example/dalbajop/Nervnicht.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button9: Button = findViewById(R.id.button9)
        button9.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://sounds.example/dalbajop/jaichweiss.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button8: Button = findViewById(R.id.button8)
        button8.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://sounds.example/dalbajop/pisdez.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        // Registration order has no effect: each listener is independent and touches only the
        // shared player field.
        val button6: Button = findViewById(R.id.button6)
        button6.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://www.sounds.example/dalbajop/fresse.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button7: Button = findViewById(R.id.button7)
        button7.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://www.sounds.example/dalbajop/stosche.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button1: Button = findViewById(R.id.button1)
        button1.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://www.sounds.example/dalbajop/kickihnraus.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button2: Button = findViewById(R.id.button2)
        button2.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://www.sounds.example/dalbajop/ichgehdirarbeiten.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button3: Button = findViewById(R.id.button3)
        button3.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://www.sounds.example/dalbajop/fressewixxa.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button4: Button = findViewById(R.id.button4)
        button4.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://www.sounds.example/dalbajop/daskannnichtsein.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        val button5: Button = findViewById(R.id.button5)
        button5.setOnClickListener {
            MediaPlayer().apply {
                player?.release()
                player = this
                setDataSource("https://www.sounds.example/dalbajop/dalbajope.ogg")
                setVolume(1.0f, 1.0f)
                setOnPreparedListener {start()}
                prepareAsync()
            }
        }

        // Pads the root view by the system bar insets so buttons are not hidden under the bars
        // that edge-to-edge exposes; for example, a 24 px status bar gives 24 px of top padding.
        // Returning insets leaves them unconsumed for child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * Releases the last clip's player, stopping it if it is still playing, before the activity is
     * torn down; if no button was tapped, the field is null and the call is skipped.
     */
    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }
}
