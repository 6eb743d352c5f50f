/*
 * Gives each app a scopt parser named after its class, with its trailing $ stripped, and $ reads
 * an argument's current value.
 */
package puck.configuration

import scopt.OptionParser

trait ConfigLike {
  type ConfigType = ConfigLike
  val commandParser = new OptionParser[ConfigType](getClass.getSimpleName.stripSuffix("$")) {}

  def $[T](arg: Argument[T, ConfigType]): T = arg.value
}
