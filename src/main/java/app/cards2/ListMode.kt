/*
 * Two list modes that CardAdapter switches on for storage and layout.
 */
package app.cards2

sealed class ListMode {
    object Paged : ListMode()
    object Fixed : ListMode()
}
