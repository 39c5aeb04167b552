package zyxd.fish.live.web

import androidx.appcompat.app.AppCompatActivity

/** A web page opened with the given parameters. */
class MyWebPage : AppCompatActivity()
