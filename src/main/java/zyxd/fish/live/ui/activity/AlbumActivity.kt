package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** A user's photo album. */
class AlbumActivity : AppCompatActivity()
