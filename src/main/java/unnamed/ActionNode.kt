/*
 * Chain link: subclasses implement process(), and setNext attaches one successor node.
 */
package unnamed

abstract class ActionNode {
    private var next: ActionNode?=null
    abstract  fun process()
    protected fun getNext():ActionNode?{
        return next
    }
    fun setNext(n:ActionNode){
        next = n
    }
}
