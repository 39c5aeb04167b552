package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** Who visited me, opened from the messages tab. */
class visiterActivity : AppCompatActivity()
