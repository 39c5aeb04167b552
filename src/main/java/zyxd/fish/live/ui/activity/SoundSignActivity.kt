package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** Recording the voice signature. */
class SoundSignActivity : AppCompatActivity()
