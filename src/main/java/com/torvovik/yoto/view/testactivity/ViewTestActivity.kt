/*
 * Shows view_test_layout and sets its YotoDiscreteSlider to level 3 when the activity is created.
 */
package com.torvovik.yoto.view.testactivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torvovik.yoto.resources.R
import com.torvovik.yoto.view.YotoDiscreteSlider

class ViewTestActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.view_test_layout)

		// If the layout has no discreteSlider, the !! throws at startup.
		val slider = findViewById<YotoDiscreteSlider>(R.id.discreteSlider)!!
		slider.setLevel(3)
	}

}
