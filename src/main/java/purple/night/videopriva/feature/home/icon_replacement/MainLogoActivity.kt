/*
 * Adds nothing to PlayerEncryptActivity and only gives it another class name.
 */
package purple.night.videopriva.feature.home.icon_replacement

import purple.night.videopriva.feature.home.folder.PlayerEncryptActivity

class MainLogoActivity : PlayerEncryptActivity()
