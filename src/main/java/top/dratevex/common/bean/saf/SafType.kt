/*
 * Selects which document intent SafContract builds; OPEN is handled by the else branch.
 */
package top.dratevex.common.bean.saf

enum class SafType  {
    OPEN,
    CREATE,
    TREE
}
