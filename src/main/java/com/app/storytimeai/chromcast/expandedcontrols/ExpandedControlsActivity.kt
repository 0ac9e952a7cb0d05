package com.app.storytimeai.chromcast.expandedcontrols

import androidx.appcompat.app.AppCompatActivity

/**
 * The Cast expanded-controls screen, opened once a cast session reports its first status. The Cast
 * stand-in never finds a device, so it has no controls of its own.
 */
class ExpandedControlsActivity : AppCompatActivity()
