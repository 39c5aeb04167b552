package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** Registration: the avatar step after the nickname. */
class IconActivity : AppCompatActivity()
