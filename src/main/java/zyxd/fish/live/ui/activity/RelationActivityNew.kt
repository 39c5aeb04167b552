package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** A relation list; extra user_relation_new. */
class RelationActivityNew : AppCompatActivity()
