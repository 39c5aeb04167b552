package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** The accost assistant, opened from the messages tab. */
class Accost_AideActivity : AppCompatActivity()
