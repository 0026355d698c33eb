package q9

// Flow built from a suspending block on its collector
class C_2<T>(val a: suspend f_2<in T>.() -> Unit) : a_2<T>()
