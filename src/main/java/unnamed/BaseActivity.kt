/*
 * Gives AppCompatActivity the shorter name BaseActivity, adding no behaviour.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

typealias BaseActivity = AppCompatActivity
