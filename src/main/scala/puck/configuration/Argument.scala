/*
 * Holds one command-line option's name, help text and current value, which starts at the default
 * until set overwrites it.
 */
package puck.configuration

import scopt.OptionDef

class Argument[T, C](val name: String, val doc: String, default: T) {
  var opDef: OptionDef[_, C] = _
  private[configuration] var value = default

  def set(v: T): Unit = value = v
}

class NoValueArgument[C](name: String, doc: String, default: Boolean)
  extends Argument[Boolean, C](name, doc, default)
