/*
 * Adds nothing to PlayerEncryptActivity; its class name identifies logo choice three.
 */
package purple.night.videopriva.feature.home.icon_replacement

import purple.night.videopriva.feature.home.folder.PlayerEncryptActivity

class LogoThreeActivity : PlayerEncryptActivity()
