package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** Setting a remark name for a user. */
class remarkActivity : AppCompatActivity()
