package framework.ayuda.bl;

/**
 * Define las reglas correspondientes al objeto gestionado
 */
public class ReglasElementoAyuda {
}
