create database if not exists tcc;
use tcc;

create table if not exists paciente (
    Codigo_paciente int auto_increment primary key,
    Carteirinha varchar(20),
    Nome varchar(100),
    Convenio varchar(50),
    Dt_cadastro varchar(10),
    Dt_nasc varchar(10),
    Responsavel varchar(100),
    Rg varchar(12),
    Sexo varchar(10),
    Empresa varchar(100),
    Endereco varchar(150),
    Numero varchar(10),
    Compl varchar(30),
    Bairro varchar(60),
    Cidade varchar(60),
    CEP varchar(9),
    Tel_res varchar(13),
    Tel_com varchar(13)
);
