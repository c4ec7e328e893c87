/*
 * Copies another Extras' map at construction, then allows typed reads and writes by Key.
 */
package extras

class MutableExtras(initialExtras: Extras = Extras.Empty) : Extras() {
    init {
        map.putAll(initialExtras.map)
    }

    operator fun <T> set(key: Key<T>, value: T) {
        map[key] = value
    }

    public override operator fun <T> get(key: Key<T>): T? = map[key] as? T
}
