package app.pairing

import java.util.Locale

/**
 * Checks a player's pop code: its last character is the Luhn mod 36 check character of the
 * others (digits 0-9 then letters A-Z, case-insensitive).
 */
class PopCodeCheckService {
    private val alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"

    fun isValid(code: String): Boolean {
        val upper = code.uppercase(Locale.ROOT)
        if (upper.length < 2 || upper.any { alphabet.indexOf(it) < 0 }) return false
        val n = alphabet.length
        var factor = 1
        var sum = 0
        // From the right, the check character itself taking factor 1.
        for (i in upper.indices.reversed()) {
            var addend = factor * alphabet.indexOf(upper[i])
            factor = if (factor == 2) 1 else 2
            addend = addend / n + addend % n
            sum += addend
        }
        return sum % n == 0
    }
}
