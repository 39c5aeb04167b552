package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** The official assistant's messages. */
class OfficialAssistantActivity : AppCompatActivity()
